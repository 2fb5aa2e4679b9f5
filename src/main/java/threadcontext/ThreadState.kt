/*
 * values and elements are parallel arrays: slot i of one belongs with slot i of the other. Both
 * have room for exactly n entries and are filled from 0 up to index.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * What updateThreadContext saved for a context with two or more thread context elements: each
 * element and the state it returned, in context order. index is the next free slot.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any?>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}

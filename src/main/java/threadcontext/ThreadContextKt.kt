/*
 * Saves and restores per-thread state for the ThreadContextElements in a coroutine context.
 * updateThreadContext applies the elements and returns what restoreThreadContext needs to undo
 * them. That is a marker when there are none, one element's old value when there is exactly one,
 * or a ThreadState holding every element and its old value.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import symbol.Symbol
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState is ThreadState) {
        val ts = oldState as ThreadState
        // restore in reverse order of the update
        for (i in ts.elements.size - 1 downTo 0) {
            ts.elements[i]!!.restoreThreadContext(context, ts.values[i])
        }
    } else {
        // With a single element the old state is one bare value, so the first ThreadContextElement
        // in the context is the one restored.
        val threadElement = context.fold<ThreadContextElement<*>?>(null) { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
            found ?: element as? ThreadContextElement<*>
        }
        (threadElement as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?) : Any? {
    var oldState1 = oldState
    // A caller may pass a count or element found earlier to skip this fold.
    if(oldState1 == null) {
        // yields the number of thread context elements, or the element itself when it is the only one
        oldState1 = context.fold<Any?>(0) { countOrElement: Any?, element: CoroutineContext.Element ->
            if (element is ThreadContextElement<*>) {
                // Folding from 0, the first element replaces 0 with itself and the second turns it
                // into 2, a third into 3; so none gives 0, one gives the element and n gives n.
                val number = countOrElement as? Int ?: 1
                if (number == 0) element else number + 1
            } else {
                countOrElement
            }
        }!!
    }
    if (oldState1 == 0) {
        return NO_THREAD_ELEMENTS
    }
    if (oldState1 is Int) {
        // Each element and the value it returned are stored at the same index, in fold order,
        // which restore walks backwards.
        return context.fold(ThreadState(context, oldState1)) {  tState: ThreadState, element: CoroutineContext.Element ->
            if (element is ThreadContextElement<*>) {
                val key = element as ThreadContextElement<Any?>
                val o1 = key.updateThreadContext(tState.context)
                var index = tState.index
                tState.values[index] = o1
                tState.index = index + 1
                tState.elements[index] = key
            }
            tState
        }
    }
    return (oldState1 as ThreadContextElement<Any?>).updateThreadContext(context)
}

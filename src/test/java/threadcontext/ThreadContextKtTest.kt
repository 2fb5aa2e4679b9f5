/*
 * Checks the top-level updateThreadContext and restoreThreadContext against contexts that hold no,
 * one and two ThreadContextElement entries. Each Tag appends its calls to log, so the tests can
 * assert which elements were touched and in what order.
 */
package threadcontext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class ThreadContextKtTest {
    private val log = mutableListOf<String>()

    private inner class Tag(private val name: String) : ThreadContextElement<String> {
        // Each Tag gets its own new key, so Tag("a") + Tag("b") keeps both; with one shared key, +
        // would replace a with b.
        override val key: CoroutineContext.Key<*> = object : CoroutineContext.Key<Tag> {}
        override fun updateThreadContext(context: CoroutineContext): String {
            log += "update $name"
            return "before $name"
        }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "restore $name to $oldState"
        }
    }

    @Test
    fun noElements() {
        val context = CoroutineName("plain")
        val state = updateThreadContext(context, null)
        // With no thread elements a non-null state still comes back, and restoring it calls
        // nothing.
        assertNotNull(state)
        restoreThreadContext(context, state)
        assertTrue(log.isEmpty())
    }

    @Test
    fun oneElementReturnsItsOwnState() {
        val context = CoroutineName("one") + Tag("a")
        val state = updateThreadContext(context, null)
        // With a single element, the state is exactly the value Tag a returned.
        assertEquals("before a", state)
        restoreThreadContext(context, state)
        assertEquals(listOf("update a", "restore a to before a"), log)
    }

    @Test
    fun twoElementsRestoreInReverseOrder() {
        val context = Tag("a") + CoroutineName("two") + Tag("b")
        val state = updateThreadContext(context, null)
        restoreThreadContext(context, state)
        assertEquals(listOf("update a", "update b", "restore b to before b", "restore a to before a"), log)
    }
}

/*
 * Checks that NamedRunnable formats its name from a pattern and arguments, gives that name to the
 * current thread while execute runs, and puts the previous name back afterwards, even when execute
 * throws. run is called directly on the test thread, so the renaming can be read from that thread.
 */
package app.task

import org.junit.Assert.*
import org.junit.Test

class NamedRunnableTest {
    @Test
    fun threadCarriesTheNameOnlyDuringExecute() {
        val before = Thread.currentThread().name
        var during = ""
        // "sync %d of %s" with 3 and "days" formats to "sync 3 of days".
        val task = object : NamedRunnable("sync %d of %s", 3, "days") {
            override fun execute() { during = Thread.currentThread().name }
        }
        task.run()
        assertEquals("sync 3 of days", during)
        assertEquals(before, Thread.currentThread().name)
    }

    @Test
    fun nameIsRestoredWhenExecuteThrows() {
        val before = Thread.currentThread().name
        val task = object : NamedRunnable("failing") {
            override fun execute() = throw IllegalStateException("boom")
        }
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { task.run() }.message)
        assertEquals(before, Thread.currentThread().name)
    }
}

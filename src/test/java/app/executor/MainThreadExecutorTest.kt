/*
 * Checks that MainThreadExecutor can tell whether the caller is on the main thread, and that its
 * shared EXECUTOR queues tasks on the main looper instead of running them inline. Queued tasks run
 * only when the test idles the main looper.
 */
package app.executor

import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainThreadExecutorTest {
    @Test
    fun mainThreadCheck() {
        val executor = MainThreadExecutor.getInstance()
        assertTrue(executor.isMainThread)
        var onWorker: Boolean? = null
        thread { onWorker = executor.isMainThread }.join()
        assertEquals(false, onWorker)
        val primary = executor.primary
        // With primary cleared, isMainThread throws NullPointerException. The finally block
        // restores the field so the same instance stays usable after the assertion.
        executor.primary = null
        try {
            assertThrows(NullPointerException::class.java) { executor.isMainThread }
        } finally {
            executor.primary = primary
        }
    }

    @Test
    fun postsToTheMainThread() {
        val ranOn = mutableListOf<Looper?>()
        // One task is posted from a worker thread and one from the test thread. Both must run on
        // the main looper, in posting order.
        thread { MainThreadExecutor.EXECUTOR.execute { ranOn += Looper.myLooper() } }.join()
        MainThreadExecutor.EXECUTOR.execute { ranOn += Looper.myLooper() }
        assertTrue(ranOn.isEmpty()) // posted, not run inline
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper(), Looper.getMainLooper()), ranOn)
    }
}

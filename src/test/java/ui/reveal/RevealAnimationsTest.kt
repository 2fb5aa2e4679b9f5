/*
 * Checks RevealAnimations.createRevealAnimator on a RevealView that keeps its RevealInfo in a
 * field and logs the reveal callbacks. With info set, the result is an AnimatorSet of two
 * animators that, run with RevealAnimatorListener, leaves the info at the target centre and
 * radius. With no info, the call throws.
 */
package ui.reveal

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevealAnimationsTest {
    class RevealView(context: Context) : View(context), Revealable {
        var info: Revealable.RevealInfo? = null
        val events = mutableListOf<String>()
        override fun getRevealInfo() = info
        override fun setRevealInfo(revealInfo: Revealable.RevealInfo?) { info = revealInfo }
        override fun onRevealStart() { events += "start" }
        override fun onRevealEnd() { events += "end" }
    }

    @Test
    fun withRevealInfoAnimatesItAlongsideTheClip() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RevealView(activity).also { activity.setContentView(it) }
        view.info = Revealable.RevealInfo(0f, 0f, 0f)
        val animator = RevealAnimations.createRevealAnimator(view, 10f, 20f, 50f)
        assertEquals(2, (animator as AnimatorSet).childAnimations.size)
        animator.addListener(RevealAnimatorListener(view))
        animator.start()
        // Calling end right after start jumps each child animator to its end values. The start and
        // end callbacks run, and the info reaches 10, 20 and 50 without running the looper.
        animator.end()
        assertEquals(listOf("start", "end"), view.events)
        assertEquals(10f, view.info!!.x, 0f); assertEquals(20f, view.info!!.y, 0f)
        assertEquals(50f, view.info!!.radius, 0f)
        assertEquals(2, RevealMode.mode)
    }

    @Test
    fun withoutRevealInfoThrows() {
        // The throw is expected even for a view that is not attached to any window.
        val view = RevealView(Robolectric.buildActivity(Activity::class.java).get())
        val e = assertThrows(IllegalStateException::class.java) {
            RevealAnimations.createRevealAnimator(view, 1f, 1f, 5f)
        }
        assertEquals("Caller must set a non-null RevealInfo before calling this.", e.message)
    }
}

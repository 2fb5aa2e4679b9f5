/*
 * Loads the named animation frames into the activity's animationDrawable, shows them in the given
 * view, and starts them looping after the given delay.
 */
package app.exercise

import android.widget.ImageView
import app.util.AppUtils
import com.garvomex.pushup.ui.ExerciseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ExerciseActivity.animateFramesCoroutine(
    activity: ExerciseActivity,
    imageView: ImageView,
    animationDelay: Long,
    animFileName: String,
) {
    // Frames are decoded off the main thread
    activity.animationDrawable = withContext(Dispatchers.IO) {
        AppUtils.loadAnimationFrames(activity, animFileName)
    }
    // Looping is set before start, so the frames repeat instead of stopping after one pass.
    activity.animationDrawable.isOneShot = false
    imageView.setImageDrawable(activity.animationDrawable)
    delay(animationDelay)
    activity.animationDrawable.start()
}

/*
 * One listener class for the finish screens' buttons, chosen by the action number given at
 * construction.
 */
package app.startup

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.exercise.shareScreenshot
import com.garvomex.pushup.ui.WorkoutFinishedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Finish screens' buttons: 3 shares a screenshot of the workout summary, any other value closes the
 * screen.
 */
class ButtonClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 3) {
            // The cast throws ClassCastException unless action 3 is used only with a
            // WorkoutFinishedActivity.
            val finished = activity as WorkoutFinishedActivity
            // Runs in the activity's lifecycle scope, so the share is cancelled if the screen is
            // destroyed.
            finished.lifecycleScope.launch(Dispatchers.Main) { shareScreenshot(finished) }
        } else {
            activity.finish()
        }
    }
}

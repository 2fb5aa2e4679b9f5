/*
 * Builds a modal dialog for one exercise. It sizes a square panel from the screen width and fills
 * the title and description from the Exercise. It then loads the animation frames on an IO thread
 * and starts them looping back on the main thread. The cancel button dismisses the dialog, but the
 * frame loading runs in the activity's lifecycle scope, not the dialog's.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.AppUtils
import androidx.lifecycle.lifecycleScope
import app.billing.Exercise
import app.exercise.FragmentSwitcher
import com.garvomex.absworkout.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutDayDialog(activity: FragmentSwitcher,exercise: Exercise): Dialog(activity) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    init {
        setContentView(R.layout.workout_day_dialog)
        val parentLayout = findViewById<RelativeLayout>(R.id.parent_layout)
        val animImage = findViewById<ImageView>(R.id.animImage)
        val titleText = findViewById<TextView>(R.id.title_txt)
        val contentText = findViewById<TextView>(R.id.content_txt)
        val cancelButton = findViewById<Button>(R.id.cancel_button)
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        // The panel is a square nine tenths of the screen width, using integer division: a 1080 px
        // wide screen gives 1080 - 108 = 972 px, and the image gets half of that, 486 px.
        val parentLayoutSize = width - width/10
        val layoutParams = parentLayout.layoutParams
        layoutParams.width = parentLayoutSize
        layoutParams.height = parentLayoutSize
        val imageLayoutParams = animImage.layoutParams
        imageLayoutParams.width = parentLayoutSize/2
        imageLayoutParams.height = parentLayoutSize/2
        // Only the unit "s" reads as seconds; any other unit, empty included, reads as a count, so
        // time 30 with unit "s" gives "<name> 30 sec".
        val exerciseTime = if(exercise.unit == "s") {"sec"} else {"times"}
        titleText.text = "${exercise.name} ${exercise.time} $exerciseTime"
        val content = if(exercise.desc.isNotEmpty()) {exercise.desc} else {""}
        contentText.text = content
        // Launched in the activity's lifecycle scope, so dismissing the dialog does not cancel it;
        // it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // the frames are loaded off the main thread
            val frameAnimation = withContext(Dispatchers.IO) {
                AppUtils.loadAnimationFrames(activity,exercise.imagePath)
            } as AnimationDrawable?
            frameAnimation!!.isOneShot = false
            animImage.setImageDrawable(frameAnimation)
            delay(200L)
            frameAnimation.start()
        }
        cancelButton.setOnClickListener(DismissClickListener())
    }
    inner class DismissClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
        }
    }
}

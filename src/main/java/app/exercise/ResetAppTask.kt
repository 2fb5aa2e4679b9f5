/*
 * Clears the workout mode and day progress while a progress dialog is shown, then relaunches the
 * app from its launcher intent and ends the current process.
 */
package app.exercise

import app.dialog.ProgressDialog
import app.progress.DayProgress
import app.util.AppUtils
import com.garvomex.pushup.ui.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

suspend fun resetAppTask(activity: ReportActivity) {
    val savingDialog = ProgressDialog(activity).apply {
        messageView.text = "Resetting app\nPlease wait..."
        show()
    }

    withContext(Dispatchers.IO) {
        AppUtils.setWorkoutMode(activity, "")
        DayProgress.reset()
        // Keeps the dialog on screen for three more seconds after the reset work.
        delay(3000)
    }

    if (savingDialog.activity.isDestroyed.not())
        savingDialog.dismiss()

    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)

    activity.finishAffinity()
    activity.startActivity(intent)
    // finishAffinity closes this task's activities before the relaunch, and exitProcess ends the
    // process so none of the old in-memory state stays.
    exitProcess(0)
}

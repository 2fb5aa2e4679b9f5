/*
 * Builds a small modal progress dialog in code, with no layout resource.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner beside a message, which the caller sets through messageView. It cannot be cancelled by
 * the user; the caller dismisses it.
 */
class ProgressDialog(val activity: Activity) : Dialog(activity) {

    val messageView = TextView(activity)

    init {
        setCancelable(false)
        // Converts 24 dp to pixels by the screen density; for example, a density of 3.0 gives 72
        // px. The value pads the box and separates the text from the spinner.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        messageView.setPadding(padding, 0, 0, 0)
        setContentView(LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(activity))
            addView(messageView)
        })
    }
}

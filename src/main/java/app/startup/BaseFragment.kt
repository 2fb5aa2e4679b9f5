/*
 * Shared base for the start screens' fragments. It adds a back-press hook, the selected plan day
 * and a plain startActivity wrapper.
 */
package app.startup

import android.content.Intent
import androidx.fragment.app.Fragment
import app.billing.DayItem

/**
 * Base of StartUpActivity's screens. On back the activity asks isBackAllowed, which each screen
 * answers through onBackPressed: true lets the activity ask to quit, false means the screen has
 * handled the press itself. dayItem is the day a workout started from the screen runs.
 */
open class BaseFragment : Fragment() {
    var dayItem: DayItem? = null

    val isBackAllowed: Boolean
        get() = onBackPressed()

    /**
     * Defaults to true, so a screen that does not override it lets the activity handle back.
     */
    open fun onBackPressed(): Boolean = true

    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }
}

/*
 * Gives subclasses launchForResult, which wraps one activity-result launcher with a callback that
 * each launch replaces.
 */
package app.debug

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity

/**
 * Starts activities for a result. The launcher is registered when the activity is built, as
 * registerForActivityResult requires; each launch hands the result to the callback given with it.
 */
open class BaseFragmentActivity : BaseActivity() {
    /**
     * Only the latest callback is kept: a second launch before the first result arrives replaces
     * it, and the first result then goes to the newer callback.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            resultCallback?.invoke(result)
        }

    fun launchForResult(intent: Intent, callback: (ActivityResult) -> Unit) {
        resultCallback = callback
        resultLauncher.launch(intent)
    }
}

/*
 * Handles one native ad request for the exercise screen's rest view. On success it swaps the
 * container's views for a single text view and records the load time before calling back. On error
 * it refreshes the rest view with both flags false.
 */
package app.ui.ads

import android.view.ViewGroup
import android.widget.TextView
import app.util.AppUtils
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.garvomex.pushup.ui.ExerciseActivity

/**
 * Native ad listener of the rest screen. A loaded ad is shown as text in the container, its time
 * stored as native_ad_loaded_time and onLoaded called; with no ad the rest screen shows its
 * animation in place of the container.
 */
class FacebookNativeAdListener(
    private val activity: ExerciseActivity,
    private val ad: NativeAd,
    private val container: ViewGroup,
    private val onLoaded: (NativeAd) -> Unit
) : NativeAdListener {

    override fun onAdLoaded() {
        val text = TextView(activity)
        // A null headline or body is left out; if both are null, the text is empty.
        text.text = listOfNotNull(ad.adHeadline, ad.adBodyText).joinToString("\n")
        // Clearing first keeps at most one ad in the container.
        container.removeAllViews()
        container.addView(text)
        AppUtils.getPreferences(activity).edit()
            .putLong("native_ad_loaded_time", System.currentTimeMillis()).apply()
        onLoaded(ad)
    }

    override fun onError(message: String) {
        activity.getRelaxView().refreshAd(false, false)
    }
}

/*
 * Robolectric tests that drive the launcher and exercise screens on the main looper. Each test
 * resets the billing client to unpaid before and after it runs, opens home with the welcome and
 * mode preset, and waits for the purchase helper and the day list. The paid test hands in a
 * purchase and checks the ad-free flag, the dialog, the hidden buy button and that the rest screen
 * makes no ad request. The other two cover the unpaid click and the rest screen of a user who is
 * not ad-free.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads.AdUtils
import app.startup.StartUpFragment
import app.util.AppUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.ads.NativeAd
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.ExerciseActivity
import com.garvomex.pushup.ui.StartUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Buying premium from the slide menu, the purchase helper, and the rest-screen ad for users who are not ad-free. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitFor(cond: () -> Boolean) {
        // Runs up to 100 rounds of draining the main looper and sleeping 100 ms, about ten seconds
        // in all. The final assert reports a timeout instead of returning quietly.
        repeat(100) { idle(); if (cond()) return; Thread.sleep(100) }
        assertTrue("timed out", cond())
    }

    // The stand-in store keeps static state: every test starts on the unpaid store.
    @Before @After
    fun unpaidStore() = BillingClient.connectForTest(false)

    /** The launcher with the welcome shown and a mode chosen: home, with the purchase helper set up. */
    private fun home(): StartUpActivity {
        AppUtils.getPreferences(ctx).edit().putBoolean("welcome_fragment_showed", true).apply()
        AppUtils.setWorkoutMode(ctx, "NORMAL")
        val activity = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        waitFor {
            // Reading activityHelper can throw before it is set, so the read is wrapped rather
            // than compared. All three conditions must hold before a test goes on.
            activity.findViewById<View>(R.id.menu_button) != null &&
                runCatching { activity.activityHelper }.isSuccess && activity.dayItems.isNotEmpty()
        }
        return activity
    }

    private fun buyPremium(activity: StartUpActivity): View {
        activity.findViewById<View>(R.id.menu_button).performClick()
        waitFor { activity.findViewById<View>(R.id.slide_menu_buy_premium) != null }
        return activity.findViewById(R.id.slide_menu_buy_premium)
    }

    /** The workout of the plan's first day, on its first rest screen. */
    private fun restScreen(day: DayItem): ExerciseActivity {
        val intent = Intent(ctx, ExerciseActivity::class.java).putExtra("bean", day)
        val activity = Robolectric.buildActivity(ExerciseActivity::class.java, intent).setup().get()
        // Shows the rest view for the day's second exercise with 20 and false, so the chosen day
        // needs at least two exercises.
        activity.getRelaxView().show(day.exercises[1], 20, false)
        idle()
        return activity
    }

    @Test
    fun buyPremiumOnUnpaidStandInShowsBillingSetupNotFinished() {
        val activity = home()
        // The unpaid store leaves the helper not ready, which is the state the toast below depends
        // on.
        assertFalse(activity.activityHelper.ready)
        buyPremium(activity).performClick()
        // ShadowToast keeps only the latest toast, so any earlier toast text is not compared.
        assertEquals(ctx.getString(R.string.billing_setup_not_finished), ShadowToast.getTextOfLatestToast())
        assertFalse(AdUtils.isAdFree(activity))
    }

    @Test
    fun handedInPurchaseIsAcknowledgedAndMakesTheAppAdFree() {
        BillingClient.connectForTest(true)
        val activity = home()
        waitFor { activity.activityHelper.ready }
        assertFalse(AdUtils.isAdFree(activity))
        val purchase = Purchase("com.rowdy.abs_adfree", "token-1")
        BillingClient.handPurchaseForTest(purchase)
        // Polled because acknowledgement completes later on the looper; isAdFree is checked only
        // after it.
        waitFor { purchase.isAcknowledged }
        assertTrue(AdUtils.isAdFree(activity))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, buyPremium(activity).visibility)

        // Counting loads before and after shows that the rest screen made no ad request at all for
        // an ad-free user.
        val loads = NativeAd.loadCount
        val workout = restScreen(activity.dayItems.first { !it.isRest })
        assertEquals(loads, NativeAd.loadCount)
        assertEquals(View.VISIBLE, workout.findViewById<View>(R.id.animation_view).visibility)
        assertEquals(View.GONE, workout.findViewById<View>(R.id.ad_view_container).visibility)
    }

    @Test
    fun restScreenOfUserWhoIsNotAdFreeAsksForAnAd() {
        val day = home().dayItems.first { !it.isRest }
        val loads = NativeAd.loadCount
        val workout = restScreen(day)
        // One request when the rest screen is built, one when the rest shows.
        assertEquals(loads + 2, NativeAd.loadCount)
        // The stand-in never fills, so the rest screen falls back to its animation.
        assertEquals(View.VISIBLE, workout.findViewById<View>(R.id.animation_view).visibility)
        assertEquals(View.GONE, workout.findViewById<View>(R.id.ad_view_container).visibility)
    }
}

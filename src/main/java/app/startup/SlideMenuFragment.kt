/*
 * Builds the side menu and gives each row either a MenuClickListener, which dispatches on the view
 * id, or an ActionClickListener with a fixed action number. For ad-free users the premium purchase
 * row and its description are removed. Closing the menu or pressing back replaces it with a new
 * StartUpFragment through the activity, and the reminder and other-app rows hand off to separate
 * activities or apps.
 */
package app.startup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.ads.AdUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.SetReminderActivity
import com.garvomex.pushup.ui.StartUpActivity

class SlideMenuFragment : BaseFragment() {

    companion object {

        const val DEFAULT_MENU = 0
    }

    /**
     * Set in onCreateView and read by MenuClickListener for every action, so taps depend on the
     * view having been created first.
     */
    internal lateinit var activity: StartUpActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        activity = getActivity() as StartUpActivity

        val view = View.inflate(context, R.layout.silde_menu_fragment, null)

        // MenuClickListener acts on the view's id and silently ignores any id its when block has no
        // branch for; ActionClickListener acts on the action number it is given.
        view.findViewById<ImageView>(R.id.slide_menu_close_button).setOnClickListener(MenuClickListener(this))
        view.findViewById<AppCompatTextView>(R.id.slide_menu_buy_premium).setOnClickListener(ActionClickListener(this, 0))
        // Premium users have nothing left to buy
        if (AdUtils.isAdFree(activity)) {
            // GONE also frees the row's space, unlike INVISIBLE, so the rows below it move up.
            view.findViewById<AppCompatTextView>(R.id.slide_menu_buy_premium).visibility = View.GONE
            view.findViewById<View>(R.id.description_txt).visibility = View.GONE
        }
        view.findViewById<AppCompatTextView>(R.id.slide_menu_rate_us).setOnClickListener(MenuClickListener(this))
        view.findViewById<AppCompatTextView>(R.id.slide_menu_share).setOnClickListener(ActionClickListener(this, 1))
        view.findViewById<AppCompatTextView>(R.id.slide_menu_set_reminder).setOnClickListener(MenuClickListener(this))
        view.findViewById<CardView>(R.id.more_apps_cardio).setOnClickListener(ActionClickListener(this, 2))
        view.findViewById<CardView>(R.id.more_apps_push_up).setOnClickListener(MenuClickListener(this))
        view.findViewById<AppCompatTextView>(R.id.slide_menu_privacy_policy).setOnClickListener(ActionClickListener(this, 3))

        return view
    }

    /**
     * Always returns false, and the screen switch happens here whatever the caller does with that
     * value.
     */
    override fun onBackPressed(): Boolean {
        // A new StartUpFragment is stored before it is shown, so the activity's current fragment
        // matches the screen and keeps no earlier start-screen state.
        activity.currentFragment = StartUpFragment()
        activity.showFragment(activity.currentFragment, "StartUpFragment")
        return false
    }

    private class MenuClickListener(val fragment: SlideMenuFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                // The close button reuses onBackPressed, so it behaves exactly like back, and the
                // returned value is ignored.
                R.id.slide_menu_close_button -> fragment.onBackPressed()
                R.id.slide_menu_rate_us -> Utility.rateUs(fragment.activity)
                R.id.slide_menu_set_reminder -> {
                    // A new SetReminderActivity is started on every tap, so no reminder screen
                    // state carries over.
                    fragment.launchActivity(Intent(fragment.activity, SetReminderActivity::class.java))
                }
                // The target package comes from the constant in AdUtils.
                R.id.more_apps_push_up -> AdUtils.launchOtherApp(fragment.activity, AdUtils.PUSH_UP_PACKAGE_NAME)
            }
        }
    }
}

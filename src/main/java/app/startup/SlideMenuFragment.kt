package app.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.e0_2
import androidx.cardview.widget.CardView
import app.ads.AdUtils
import com.garvomex.absworkout.R
import com.garvomex.pushup.ui.StartUpActivity

class SlideMenuFragment : BaseFragment() {

    companion object {

        const val DEFAULT_MENU = 0
    }

    private lateinit var activity: StartUpActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        activity = getActivity() as StartUpActivity

        // Inflated with a null parent, so the layout params on the XML root are not applied.
        val view = View.inflate(context, R.layout.silde_menu_fragment, null)

        // Each view must get the listener whose when block has its id; a listener silently ignores
        // any id it has no branch for.
        view.findViewById<ImageView>(R.id.slide_menu_close_button).setOnClickListener(MenuClickListener(this))
        view.findViewById<e0_2>(R.id.slide_menu_buy_premium).setOnClickListener(ActionClickListener(this))
        // Premium users have nothing left to buy
        if (AdUtils.isPremium(activity)) {
            // The view is hidden after its listener is set, so a premium user never sees or taps
            // it.
            view.findViewById<e0_2>(R.id.slide_menu_buy_premium).visibility = View.GONE
            view.findViewById<View>(R.id.description_txt).visibility = View.GONE
        }
        view.findViewById<e0_2>(R.id.slide_menu_rate_us).setOnClickListener(MenuClickListener(this))
        view.findViewById<e0_2>(R.id.slide_menu_share).setOnClickListener(ActionClickListener(this))
        view.findViewById<e0_2>(R.id.slide_menu_set_reminder).setOnClickListener(MenuClickListener(this))
        view.findViewById<CardView>(R.id.more_apps_cardio).setOnClickListener(ActionClickListener(this))
        view.findViewById<CardView>(R.id.more_apps_push_up).setOnClickListener(MenuClickListener(this))
        view.findViewById<e0_2>(R.id.slide_menu_privacy_policy).setOnClickListener(ActionClickListener(this))

        return view
    }

    /**
     * Shows a fresh StartUpFragment instead of restoring a previous one. The close button also
     * routes here.
     */
    override fun onBackPressed(): Boolean {
        activity.currentFragment = StartUpFragment()
        activity.showFragment(activity.currentFragment, "StartUpFragment")
        return false
    }

    private class MenuClickListener(val fragment: SlideMenuFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.slide_menu_close_button -> fragment.onBackPressed()
                R.id.slide_menu_rate_us -> Utility.rateUs(fragment.activity)
                R.id.slide_menu_set_reminder -> {

                    // A new ReminderFragment is built on every tap, so no reminder screen state
                    // carries over.
                    val infoFragment = ReminderFragment()
                    fragment.activity.showFragment(infoFragment, "reminder")
                }
                R.id.more_apps_push_up -> AdUtils.launchOtherApp(fragment.activity, AdUtils.PUSH_UP_PACKAGE_NAME)
            }
        }
    }

    private class ActionClickListener(val fragment: SlideMenuFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.slide_menu_buy_premium -> {
                    val premiumFragment = PremiumFragment2()
                    fragment.activity.showFragment(premiumFragment, "premium")
                }
                R.id.slide_menu_share -> Utility.share(fragment.activity)
                // Targets the other app by this literal package name rather than a constant on
                // AdUtils.
                R.id.more_apps_cardio -> AdUtils.launchOtherApp(fragment.activity, "com.example.cardio")
                R.id.slide_menu_privacy_policy -> Utility.showPrivacyPolicy(fragment.activity)
            }
        }
    }
}

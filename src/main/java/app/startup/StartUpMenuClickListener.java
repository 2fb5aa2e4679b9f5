/*
 * Handles taps on the start screen's menu items, with the branch chosen by the action number fixed
 * at construction. Action 0 sets slide transitions on the current StartUpFragment and on a fresh
 * SlideMenuFragment, stores the new fragment as the activity's current one, and then asks the
 * activity to show it. Every other action starts ReportActivity. Each step reads the fragment's
 * activity field, which must be set before a tap arrives or the click throws.
 */
package app.startup;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.transition.Slide;
import androidx.transition.Transition;

import com.garvomex.pushup.ui.ReportActivity;
import com.garvomex.pushup.ui.StartUpActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 moves from StartUpFragment to a new SlideMenuFragment; any other value opens
 * ReportActivity.
 */
public final class StartUpMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per listener, so one instance serves one menu item; every value other than 0 shares
     * the default branch.
     */
    public final int action;
    public final StartUpFragment owner;

    public StartUpMenuClickListener(StartUpFragment startUpFragment, int action) {
        this.action = action;
        this.owner = startUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                StartUpFragment fragment = owner;
                // Throws at once if the listener was built with a null fragment, before any
                // transition is set.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The outgoing fragment gets Gravity.END for both its enter and exit slides, and the
                // incoming one gets Gravity.START below. NavClickListener uses the same values the other way round, so the
                // two directions mirror each other.
                Transition firstSlide = new Slide(Gravity.END);
                // All four slides last 300 ms, so the outgoing and incoming screens move in step.
                firstSlide.setDuration(300L);
                fragment.setEnterTransition(firstSlide);
                Transition secondSlide = new Slide(Gravity.END);
                secondSlide.setDuration(300L);
                fragment.setExitTransition(secondSlide);
                StartUpActivity startUpActivity = fragment.activity;
                // An unset activity field throws here. The check is repeated before each later use
                // because the field is read afresh every time.
                if (startUpActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The new fragment is stored first; the slide settings and showFragment below all
                // go through getCurrentFragment.
                startUpActivity.currentFragment = new SlideMenuFragment();
                StartUpActivity startUpActivity2 = fragment.activity;
                if (startUpActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment = startUpActivity2.getCurrentFragment();
                Transition nextFirstSlide = new Slide(Gravity.START);
                nextFirstSlide.setDuration(300L);
                currentFragment.setEnterTransition(nextFirstSlide);
                StartUpActivity startUpActivity3 = fragment.activity;
                if (startUpActivity3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment2 = startUpActivity3.getCurrentFragment();
                Transition nextSecondSlide = new Slide(Gravity.START);
                nextSecondSlide.setDuration(300L);
                currentFragment2.setExitTransition(nextSecondSlide);
                StartUpActivity startUpActivity4 = fragment.activity;
                // The same check with the branches swapped: the slide menu is shown only when the
                // activity is there.
                if (startUpActivity4 != null) {
                    // Shown under the tag "SlideMenuFragment".
                    startUpActivity4.showFragment(startUpActivity4.getCurrentFragment(), "SlideMenuFragment");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Without this return the case would fall through into default and also open the
                // report screen.
                return;
            default:
                StartUpFragment fragment2 = owner;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                StartUpActivity startUpActivity5 = fragment2.activity;
                // If activity is unset, the else throws before any Intent is built, so nothing is
                // opened.
                if (startUpActivity5 != null) {
                    // Started through the fragment's launchActivity, with the activity as context.
                    fragment2.launchActivity(new Intent(startUpActivity5, ReportActivity.class));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
        }
    }
}

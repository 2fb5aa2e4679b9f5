/*
 * Handles the start-screen buttons. Action 0 replaces StartUpFragment with a new BeReadyFragment
 * using 300 ms slide transitions on both fragments, and any other action opens
 * UserDetailsFormActivity with profile_fragment_not_from_change_value set to false. Every branch
 * reads owner.activity again before each use and throws the uninitialized-property exception if it
 * is unset.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.transition.Slide;
import androidx.transition.Transition;

import com.garvomex.pushup.ui.StartUpActivity;
import com.garvomex.pushup.ui.UserDetailsFormActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, negatives included, takes the default branch that opens the details
     * form.
     */
    public final int action;
    public final StartUpFragment owner;

    public NavClickListener(StartUpFragment startUpFragment, int action) {
        this.action = action;
        this.owner = startUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                StartUpFragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This mirrors StartUpMenuClickListener: here the outgoing fragment gets Gravity.START and the
                // incoming one gets Gravity.END.
                Transition firstSlide = new Slide(Gravity.START);
                // All four slides, enter and exit on both fragments, use the same 300 ms duration.
                firstSlide.setDuration(300L);
                fragment.setEnterTransition(firstSlide);
                Transition secondSlide = new Slide(Gravity.START);
                secondSlide.setDuration(300L);
                fragment.setExitTransition(secondSlide);
                StartUpActivity startUpActivity = fragment.activity;
                if (startUpActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The new fragment is stored first; the slide settings and showFragment below all
                // go through getCurrentFragment.
                startUpActivity.currentFragment = new BeReadyFragment();
                StartUpActivity startUpActivity2 = fragment.activity;
                if (startUpActivity2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // The enter and exit slides are set on the new fragment before showFragment runs,
                // so they are already in place when it is shown.
                Fragment currentFragment = startUpActivity2.getCurrentFragment();
                Transition nextFirstSlide = new Slide(Gravity.END);
                nextFirstSlide.setDuration(300L);
                currentFragment.setEnterTransition(nextFirstSlide);
                StartUpActivity startUpActivity3 = fragment.activity;
                if (startUpActivity3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Fragment currentFragment2 = startUpActivity3.getCurrentFragment();
                Transition nextSecondSlide = new Slide(Gravity.END);
                nextSecondSlide.setDuration(300L);
                currentFragment2.setExitTransition(nextSecondSlide);
                StartUpActivity startUpActivity4 = fragment.activity;
                if (startUpActivity4 != null) {
                    startUpActivity4.showFragment(startUpActivity4.getCurrentFragment(), "BeReadyFragment");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                return;
            default:
                StartUpFragment fragment2 = owner;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The same activity field supplies both the Context that starts the form and the
                // Context the Intent is built with.
                Context context = fragment2.activity;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                StartUpActivity startUpActivity5 = fragment2.activity;
                if (startUpActivity5 != null) {
                    Intent intent = new Intent(startUpActivity5, UserDetailsFormActivity.class);
                    // On this path the extra is always false.
                    intent.putExtra("profile_fragment_not_from_change_value", false);
                    context.startActivity(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
        }
    }
}

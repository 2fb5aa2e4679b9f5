/*
 * Calls WelcomeFragment.animateIn on the description text with a SlideInAnimatorListener, whose
 * onAnimationEnd slides in the next button. It throws the uninitialized-property exception if
 * descriptionTxt was never set.
 */
package app.startup;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionRunnable implements Runnable {
    public final WelcomeFragment fragment;

    public DescriptionRunnable(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void run() {
        WelcomeFragment welcomeFragment = this.fragment;
        AppCompatTextView descriptionText = welcomeFragment.descriptionTxt;
        if (descriptionText != null) {
            WelcomeFragment.animateIn(welcomeFragment, descriptionText, new SlideInAnimatorListener(welcomeFragment));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTxt");
            throw null;
        }
    }
}

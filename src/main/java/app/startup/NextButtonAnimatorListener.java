/*
 * Keeps the welcome screen's Next button from taking taps while its animator runs, switching
 * clicks off at the start and back on at the end. It reads nextButton from the held fragment at
 * each callback, so whichever view the fragment holds then is the one changed. A cancelled
 * animator also ends through onAnimationEnd, so the button is not left unclickable.
 */
package app.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Follows the Next button's slide-in: the button takes taps only once it has reached its place.
 */
public final class NextButtonAnimatorListener extends AnimatorListenerAdapter {
    public final WelcomeFragment fragment;

    public NextButtonAnimatorListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        fragment.nextButton.setClickable(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        fragment.nextButton.setClickable(true);
    }
}

/*
 * Forwards an animator's start and end to the Revealable's onRevealStart and onRevealEnd; Animator
 * reports end after a cancel too, so onRevealEnd runs then as well.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final Revealable revealer;

    public RevealAnimatorListener(Revealable revealer) {
        this.revealer = revealer;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        revealer.onRevealEnd();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        revealer.onRevealStart();
    }
}

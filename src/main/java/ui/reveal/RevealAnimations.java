/*
 * Builds a reveal animator: an ObjectAnimator moves the revealer's RevealInfo to the target centre
 * and radius, and from API 21 up a platform circular reveal plays alongside it.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static Animator createRevealAnimator(Revealable revealer, float x, float y, float radius) {
        ObjectAnimator infoAnim = ObjectAnimator.ofObject(
                revealer,
                Revealable.RevealProperties.REVEAL_INFO,
                Revealable.RevealEvaluators.REVEAL_EVALUATOR,
                new Revealable.RevealInfo(x, y, radius)
        );
        if (Build.VERSION.SDK_INT < 21) {
            return infoAnim;
        }
        // The circular reveal starts from the current radius, so RevealInfo must be set beforehand
        // or this throws IllegalStateException; the revealer must also be a View for the cast
        // below.
        Revealable.RevealInfo info = revealer.getRevealInfo();
        if (info != null) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                    (View) revealer,
                    (int) x,
                    (int) y,
                    info.radius,
                    radius
            );
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(infoAnim, circularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}

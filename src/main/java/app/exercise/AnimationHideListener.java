/*
 * Removes the activity's animation view from layout once an animation finishes; start, repeat and
 * cancel do nothing.
 */
package app.exercise;

import android.animation.Animator;
import android.view.View;

import com.garvomex.pushup.ui.BeastActivatedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationHideListener implements Animator.AnimatorListener {
    public final BeastActivatedActivity activity;

    public AnimationHideListener(BeastActivatedActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) { }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // If animationView was never assigned this throws UninitializedPropertyAccessException, so
        // the activity must set it before any animation can end; the throw null after that call is
        // never reached.
        View view = this.activity.animationView;
        if (view != null) {
            // GONE rather than INVISIBLE also frees the space the view took in its layout.
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animationView");
            throw null;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) { }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) { }
}

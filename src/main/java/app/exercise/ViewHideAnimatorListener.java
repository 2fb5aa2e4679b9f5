/*
 * Hides WorkoutFinishedActivity's animation view once the animator it listens to stops; the start,
 * repeat and cancel callbacks do nothing.
 */
package app.exercise;

import android.animation.Animator;
import android.view.View;

import com.garvomex.pushup.ui.WorkoutFinishedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHideAnimatorListener implements Animator.AnimatorListener {
    public final WorkoutFinishedActivity activity;

    public ViewHideAnimatorListener(WorkoutFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * This also runs after a cancel, because Animator reports end after cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.activity.animationView;
        if (view != null) {
            // GONE also releases the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        } else {
            // animationView must be set before the animation ends; otherwise
            // UninitializedPropertyAccessException naming animationView is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("animationView");
            throw null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}

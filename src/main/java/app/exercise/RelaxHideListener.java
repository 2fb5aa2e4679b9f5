/*
 * Listens to an animation and, once it ends, hides the relax overlay by setting its layout to GONE
 * and clearing the RelaxView visible flag; the other three callbacks only check that their
 * argument is not null.
 */
package app.exercise;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RelaxHideListener implements Animator.AnimatorListener {
    public final RelaxView relaxView;

    public RelaxHideListener(RelaxView relaxView) {
        this.relaxView = relaxView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android also calls onAnimationEnd after a running animator is cancelled, so a cancelled
        // animation still hides the overlay.
        relaxView.relaxLayout.setVisibility(View.GONE);
        relaxView.visible = false;
    }
}

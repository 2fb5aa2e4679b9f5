/*
 * Finishes the resume path: PauseOverlayClickListener mode 0 attaches this listener to its 300 ms
 * fade-out. When the fade ends, it hides the pause layout, clears the overlay's visible flag and
 * resumes the workout.
 */
package app.exercise;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PauseOverlayAnimatorListener implements Animator.AnimatorListener {
    public final PauseOverlay overlay;

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // After alpha reaches 0 the layout is set to GONE. Otherwise its no-op click listener
        // would keep blocking taps underneath.
        this.overlay.pauseLayout.setVisibility(View.GONE);
        this.overlay.visible = false;
        // Resuming waits for the end of the fade, so the workout restarts only once the overlay is
        // gone, undoing the pauseWorkout in PauseOverlay.show.
        this.overlay.activity.resumeWorkout();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public PauseOverlayAnimatorListener(PauseOverlay pauseOverlay) {
        this.overlay = pauseOverlay;
    }
}

/*
 * Finishes the pause overlay's fade-out that the forward button starts in
 * PauseOverlayActionListener, then moves the workout on. If the relax view is showing, the rest
 * countdown is cancelled and the current exercise is shown. Otherwise the next exercise is shown,
 * or, after the last one, WorkoutFinishedActivity opens with the day's calories. Music playback
 * restarts through the shared MusicService instance whenever an exercise is shown and that
 * instance exists.
 */
package app.exercise;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvomex.pushup.fragments.MusicService;
import com.garvomex.pushup.ui.ExerciseActivity;
import com.garvomex.pushup.ui.WorkoutFinishedActivity;

import app.common.CountdownTimer;
import app.common.DebugFlags;
import app.common.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * All work happens in onAnimationEnd, so the skip runs only once the layout is fully transparent;
 * the other three callbacks only check their argument.
 */
public final class ExerciseRelaxEndListener implements Animator.AnimatorListener {
    public final PauseOverlay overlay;

    public ExerciseRelaxEndListener(PauseOverlay pauseOverlay) {
        this.overlay = pauseOverlay;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Hiding the layout and clearing visible undo what PauseOverlay.show set, so a later show
        // starts from a hidden overlay.
        this.overlay.pauseLayout.setVisibility(View.GONE);
        this.overlay.visible = false;
        PauseOverlay pauseOverlay = this.overlay;
        pauseOverlay.getClass();
        // The message is built on every call but logged only when DebugFlags.enabled is set.
        String message = "activity.relaxView.isShowing = " + pauseOverlay.activity.getRelaxView().visible;
        Intrinsics.checkNotNullParameter(message, "message");
        if (DebugFlags.enabled) {
            Logger.log("@@@@@@ ", message, "TAG");
        }
        // While resting, currentExercise is left unchanged, so showExercise shows the same
        // exercise index again instead of advancing.
        if (this.overlay.activity.getRelaxView().visible) {
            RelaxView relaxView = this.overlay.activity.getRelaxView();
            // The countdown is cancelled before showExercise so the rest timer is stopped before
            // the exercise screen is shown; a null timer is skipped.
            CountdownTimer countdownTimer = relaxView.activity.timer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            relaxView.activity.showExercise(true);
            // MusicService.instance may be null, so playback restarts only when an instance
            // exists.
            MusicService musicService = MusicService.instance;
            if (musicService != null) {
                musicService.startPlayback();
            }
        } else {
            ExerciseActivity exerciseActivity = this.overlay.activity;
            int i = exerciseActivity.currentExercise;
            // currentExercise is a zero-based index into getDayItem().exercises. With 5 items, index 4 is
            // the last one, which opens the finished screen.
            if (i == exerciseActivity.getDayItem().exercises.size() - 1) {
                Context context = this.overlay.activity;
                Intent intent = new Intent(this.overlay.activity, WorkoutFinishedActivity.class);
                // The day's total calories travel as an extra under TODAY_TOTAL_CALORIES; finish
                // then removes the exercise activity, so back does not return to it.
                intent.putExtra("TODAY_TOTAL_CALORIES", this.overlay.activity.totalCalories);
                context.startActivity(intent);
                this.overlay.activity.finish();
            } else if (i != this.overlay.activity.getDayItem().exercises.size() - 1) {
                ExerciseActivity exerciseActivity2 = this.overlay.activity;
                // Any other index advances by one before showExercise; for example index 2 of 5
                // becomes 3 and that exercise is shown.
                exerciseActivity2.currentExercise++;
                exerciseActivity2.showExercise(true);
                MusicService musicService2 = MusicService.instance;
                if (musicService2 != null) {
                    musicService2.startPlayback();
                }
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}

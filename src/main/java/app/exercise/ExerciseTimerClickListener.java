/*
 * Handles two buttons on the rest screen, chosen by mode: mode 0 lengthens the activity's running
 * countdown, and any other mode ends the rest early and shows the exercise.
 */
package app.exercise;

import android.view.View;

import app.common.CountdownTimer;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseTimerClickListener implements View.OnClickListener {
    public final int mode;
    public final RelaxView relaxView;

    public ExerciseTimerClickListener(RelaxView relaxView, int i) {
        this.mode = i;
        this.relaxView = relaxView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RelaxView relaxView = this.relaxView;
                Intrinsics.checkNotNullParameter(relaxView, "this$0");
                CountdownTimer countdownTimer = relaxView.activity.timer;
                if (countdownTimer != null) {
                    // Adds 16000 ms to the time left; with 5000 ms remaining the rest runs on for
                    // 21000 ms. With no timer the click does nothing.
                    countdownTimer.remainingMillis += 16000;
                    return;
                }
                return;
            default:
                RelaxView relaxView2 = this.relaxView;
                Intrinsics.checkNotNullParameter(relaxView2, "this$0");
                CountdownTimer countdownTimer2 = relaxView2.activity.timer;
                if (countdownTimer2 != null) {
                    // The countdown is cancelled first so the rest timer stops; showExercise runs
                    // even when no timer exists.
                    countdownTimer2.cancel();
                }
                relaxView2.activity.showExercise(true);
                return;
        }
    }
}

/*
 * A Kotlin no-argument function object that starts the repetition countdown of the current
 * exercise. It turns the repetitions into seconds, cancels and replaces the timer held on the
 * activity, and starts the new one, so only one exercise timer ticks at a time.
 */
package app.exercise;

import com.garvomex.pushup.ui.ExerciseActivity;

import app.common.CountdownTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a CountedExerciseTimer in place of whatever timer the activity holds.
 */
public final class CountedExerciseStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final ExerciseActivity activity;
    public final int repetitions;

    public CountedExerciseStartAction(ExerciseActivity exerciseActivity, int repetitions) {
        super(0);
        this.activity = exerciseActivity;
        this.repetitions = repetitions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ExerciseActivity exerciseActivity = this.activity;
        // The length in seconds scales with the repetitions. For example, 3 repetitions give 6 seconds.
        int i = this.repetitions * exerciseActivity.SECONDS_PER_REPETITION;
        CountdownTimer countdownTimer = exerciseActivity.timer;
        if (countdownTimer != null) {
            // The old timer is cancelled first, because after it is replaced nothing can reach it.
            countdownTimer.cancel();
        }
        // The same seconds go to the constructor, for calories, and to start, for the length, so
        // the two always agree.
        exerciseActivity.timer = new CountedExerciseTimer(exerciseActivity, i);
        CountdownTimer countdownTimer2 = exerciseActivity.timer;
        countdownTimer2.start(i);
        return Unit.INSTANCE;
    }
}

/*
 * A Kotlin no-argument function object that starts the countdown of a timed exercise. It replaces
 * any timer the activity already holds, so only one chain of ticks runs.
 */
package app.exercise;

import com.garvomex.pushup.ui.ExerciseActivity;

import app.common.CountdownTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a TimedExerciseTimer for the exercise's length in seconds.
 */
public final class TimedExerciseStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final ExerciseActivity activity;
    public final int seconds;

    public TimedExerciseStartAction(ExerciseActivity exerciseActivity, int seconds) {
        super(0);
        this.activity = exerciseActivity;
        this.seconds = seconds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ExerciseActivity exerciseActivity = this.activity;
        int i = this.seconds;
        CountdownTimer countdownTimer2 = exerciseActivity.timer;
        // The old timer is cancelled before being replaced, since the reference is about to be
        // dropped.
        if (countdownTimer2 != null) {
            countdownTimer2.cancel();
        }
        // The same seconds go to the constructor, for calories, and to start, for the length. For
        // example, 30 gives a 30-second countdown and calories for 30 seconds.
        exerciseActivity.timer = new TimedExerciseTimer(exerciseActivity, i);
        CountdownTimer countdownTimer3 = exerciseActivity.timer;
        countdownTimer3.start(i);
        return Unit.INSTANCE;
    }
}

package app.exercise;

import com.garvomex.pushup.ui.ExerciseActivity;

import app.common.CountdownTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a ModifiedExerciseTimer in place of whatever timer the activity holds.
 */
public final class ExerciseStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final ExerciseActivity activity;
    public final int index;

    public ExerciseStartAction(ExerciseActivity exerciseActivity, int i) {
        super(0);
        this.activity = exerciseActivity;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ExerciseActivity exerciseActivity = this.activity;
        // The length scales with index. For example, index 3 with ANIMATION_DELAY 1000 gives 3000.
        int i = this.index * exerciseActivity.ANIMATION_DELAY;
        CountdownTimer countdownTimer = exerciseActivity.timer;
        if (countdownTimer != null) {
            // The old timer is cancelled first, because after it is replaced nothing can reach it.
            countdownTimer.cancel();
        }
        exerciseActivity.timer = new ModifiedExerciseTimer(exerciseActivity, i);
        CountdownTimer countdownTimer2 = exerciseActivity.timer;
        countdownTimer2.start(i);
        return Unit.INSTANCE;
    }
}

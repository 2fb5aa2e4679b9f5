/*
 * Handles two buttons of the exercise screen: one shows the pause view, the other pauses the
 * workout and shows a WorkoutDayDialog for the current exercise item.
 */
package app.exercise;

import android.app.Dialog;
import android.view.View;

import com.garvomex.pushup.ui.ExerciseActivity;

import app.dialogs.WorkoutDayDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * actionIndex 0 shows the pause view. Any other value opens the day dialog.
 */
public final class ExerciseClickListener implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final int actionIndex;

    public ExerciseClickListener(ExerciseActivity exerciseActivity, int i) {
        this.actionIndex = i;
        this.activity = exerciseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionIndex;
        ExerciseActivity exerciseActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(exerciseActivity, "this$0");
                exerciseActivity.getPauseView().show();
                return;
            default:
                Intrinsics.checkNotNullParameter(exerciseActivity, "this$0");
                // Pausing first keeps the workout stopped for the whole time the dialog is up.
                exerciseActivity.pauseWorkout();
                Dialog dialog = new WorkoutDayDialog(exerciseActivity, exerciseActivity.getExerciseItem());
                // Set before show, so every dismissal of this dialog calls resumeWorkout.
                dialog.setOnDismissListener(new DialogDismissListener(exerciseActivity));
                dialog.show();
                return;
        }
    }
}

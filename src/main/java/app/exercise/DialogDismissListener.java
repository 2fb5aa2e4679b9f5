/*
 * Resumes the exercise activity's workout whenever the dialog it is attached to is dismissed,
 * which undoes the pause ExerciseClickListener makes before opening that dialog.
 */
package app.exercise;

import android.content.DialogInterface;

import com.garvomex.pushup.ui.ExerciseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ExerciseActivity activity;

    public DialogDismissListener(ExerciseActivity exerciseActivity) {
        this.activity = exerciseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ExerciseActivity exerciseActivity = this.activity;
        Intrinsics.checkNotNullParameter(exerciseActivity, "this$0");
        exerciseActivity.resumeWorkout();
    }
}

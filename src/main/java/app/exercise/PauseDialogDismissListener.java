package app.exercise;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resumes the workout on any dismissal of the exercise list sheet. This pairs with the pause in
 * ExerciseNavClickListener mode 1.
 */
public final class PauseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ExerciseListBottomView dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ExerciseListBottomView dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.activity.resumeWorkout();
    }

    public PauseDialogDismissListener(ExerciseListBottomView dialog) {
        this.dialog = dialog;
    }
}

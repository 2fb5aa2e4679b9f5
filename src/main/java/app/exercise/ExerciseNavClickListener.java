/*
 * Handles one tap by the mode fixed at construction. Each branch works only on the
 * ExerciseActivity passed in, and returns straight after its action.
 */
package app.exercise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.garvomex.pushup.ui.ExerciseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for three buttons, chosen by mode. 0 goes back, 1 pauses and opens the exercise
 * list, and any other value opens the exercise's link.
 */
public final class ExerciseNavClickListener implements View.OnClickListener {
    public final int mode;
    public final ExerciseActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ExerciseActivity activity = this.activity;
                // checkNotNullParameter throws NullPointerException when the activity is null,
                // before any action runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Goes through the activity's own back handling rather than finishing it, so the
                // tap acts as the system back key.
                activity.onBackPressed();
                return;
            case 1:
                ExerciseActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The workout is paused before the sheet opens. It resumes when the sheet is
                // dismissed.
                activity2.pauseWorkout();
                new ExerciseListBottomView(activity2).show();
                return;
            default:
                ExerciseActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                try {
                    // A null or empty video does nothing.
                    if (!TextUtils.isEmpty(activity3.getExerciseItem().video)) {
                        // The link is parsed as it stands. With no app to view it, startActivity
                        // throws ActivityNotFoundException, which is printed and otherwise
                        // ignored.
                        activity3.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity3.getExerciseItem().video)));
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    public ExerciseNavClickListener(ExerciseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}

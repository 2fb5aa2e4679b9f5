/*
 * Handles the positive button of three dialogs, picked by actionIndex. 0 and 1 act on a
 * StartUpActivity, one rating the app and one resetting the launch count. Any other value ends the
 * workout of an ExerciseActivity. The owner is cast to the class its branch expects, so pairing an
 * index with the wrong activity throws ClassCastException.
 */
package app.exercise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garvomex.pushup.ui.ExerciseActivity;
import com.garvomex.pushup.ui.StartUpActivity;

import app.startup.Utility;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final FragmentSwitcher owner;
    public final int actionIndex;

    public DialogConfirmListener(FragmentSwitcher owner, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.actionIndex;
        FragmentSwitcher owner = this.owner;
        switch (i) {
            case 0: {
                StartUpActivity startUpActivity = (StartUpActivity) owner;
                Intrinsics.checkNotNullParameter(startUpActivity, "this$0");
                Context context = startUpActivity;
                // Opens the store page to rate the app before saving the flag.
                Utility.rateUs(context);
                SharedPreferences sharedPreferences = AppUtils.getPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, with no result to check.
                editor.putBoolean("status", true);
                editor.apply();
                break;
            }
            case 1: {
                StartUpActivity startUpActivity = (StartUpActivity) owner;
                Intrinsics.checkNotNullParameter(startUpActivity, "this$0");
                Context context = startUpActivity;
                // Sets the stored launch count back to 1; nothing else is saved on this branch.
                AppUtils.setLaunchCount(context, 1);
                break;
            }
            default:
                ExerciseActivity.leaveWorkout((ExerciseActivity) owner);
                break;
        }
    }
}

/*
 * Handles three clicks on the user details form, chosen by mode. Mode 0 opens a dialog for typing
 * the profile name and saves it through ProfileNameSaver. Mode 1 opens a WeightDialog whose result
 * goes to WeightUnitCallback. Any other mode forwards the click to the activity's next container.
 */
package app.exercise;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import java.text.DecimalFormat;

import app.dialogs.WeightDialog;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsActionListener implements View.OnClickListener {
    public final int mode;
    public final UserDetailsFormActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                UserDetailsFormActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Type your Name");
                EditText editText = new EditText(activity);
                // Plain text input that capitalises the first letter of each sentence.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                builder.setView(editText);
                builder.setPositiveButton("OK", new ProfileNameSaver(editText, activity));
                // A null listener makes Cancel only dismiss the dialog, so the old name is kept.
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                return;
            case 1:
                UserDetailsFormActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                DecimalFormat decimalFormat = activity2.format;
                // format must be set on the activity before this click; otherwise
                // UninitializedPropertyAccessException naming format is thrown and no dialog
                // opens.
                if (decimalFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("format");
                    throw null;
                }
                // WeightUnitCallback receives the dialog's Boolean and Number and stores the
                // metric flag on the activity.
                new WeightDialog(activity2, decimalFormat, new WeightUnitCallback(activity2)).show();
                return;
            default:
                UserDetailsFormActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                View view2 = activity3.nextContainer;
                if (view2 != null) {
                    // performClick runs whatever listener nextContainer has, so this view works as
                    // a second trigger for it.
                    view2.performClick();
                    return;
                }
                // Reached only when nextContainer has not been set; the exception names
                // nextContainer.
                Intrinsics.throwUninitializedPropertyAccessException("nextContainer");
                throw null;
        }
    }

    public UserDetailsActionListener(UserDetailsFormActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}

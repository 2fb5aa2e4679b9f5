/*
 * Positive-button handler for the name dialog that UserDetailsActionListener mode 0 builds. It
 * reads the EditText and, when the text is non-empty, stores it under profile_name in the app
 * preferences and shows it in white in the activity's name label.
 */
package app.exercise;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileNameSaver implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final UserDetailsFormActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = this.editText;
        UserDetailsFormActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Editable text = editText.getText();
        // A null Editable ends the click with nothing saved.
        if (text == null) {
            return;
        }
        String name = text.toString();
        // An empty name is ignored, so the stored name and the label stay as they were;
        // whitespace-only text still counts as a name.
        if (name != null && name.length() > 0) {
            SharedPreferences.Editor edit = AppUtils.getPreferences(activity).edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            edit.putString("profile_name", name);
            // apply writes the preference asynchronously, so the label update below does not wait
            // for the disk write.
            edit.apply();
            TextView textView = activity.nameText;
            if (textView != null) {
                textView.setText(name);
                TextView textView2 = activity.nameText;
                if (textView2 != null) {
                    // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                    textView2.setTextColor(-1);
                } else {
                    // If nameText has not been set, this throws
                    // UninitializedPropertyAccessException naming nameText, after the name is
                    // already saved.
                    Intrinsics.throwUninitializedPropertyAccessException("nameText");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nameText");
                throw null;
            }
        }
    }

    public ProfileNameSaver(EditText editText, UserDetailsFormActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }
}

/*
 * Handles three clicks on the user details form, chosen by mode: mode 0 starts an image pick whose
 * result ImagePickResultCallback handles, mode 1 opens a WeightDialog wired to
 * UnitPreferenceCallback, and any other mode leaves the form.
 */
package app.exercise;

import android.content.Intent;
import android.view.View;

import com.garvomex.pushup.ui.UserDetailsFormActivity;

import java.text.DecimalFormat;

import app.dialogs.WeightDialog;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final UserDetailsFormActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                UserDetailsFormActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.launchForResult(intent, new ImagePickResultCallback(activity));
                return;
            case 1:
                UserDetailsFormActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                DecimalFormat decimalFormat = activity2.format;
                // Without format the click throws UninitializedPropertyAccessException naming
                // format, and no dialog opens.
                if (decimalFormat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("format");
                    throw null;
                }
                new WeightDialog(activity2, decimalFormat, new UnitPreferenceCallback(activity2)).show();
                return;
            default:
                UserDetailsFormActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // fromProfile decides how the form is left: opened from the profile it acts as
                // back, otherwise onboarding is finished.
                if (activity3.fromProfile) {
                    activity3.onBackPressed();
                    return;
                } else {
                    activity3.finishOnboarding();
                    return;
                }
        }
    }

    public UserDetailsClickListener(UserDetailsFormActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}

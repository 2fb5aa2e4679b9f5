/*
 * Handles two click actions on the report screen, chosen by the integer passed in. An action of 0
 * opens the user-details form. Any other value shows a BMI dialog with the activity's formatted
 * BMI and its category.
 */
package app.exercise;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvomex.pushup.ui.ReportActivity;
import com.garvomex.pushup.ui.UserDetailsFormActivity;

import app.dialogs.BmiDialog;

import java.text.Format;

import kotlin.jvm.internal.Intrinsics;

public final class ReportActionListener
implements View.OnClickListener {
    public final ReportActivity activity;
    public final int action;

    public ReportActionListener(ReportActivity activity, int n) {
        this.action = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Context context = (Context)this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intent localIntent = new Intent(context, UserDetailsFormActivity.class);
                // The flag is always set to false when the form is opened from this listener.
                localIntent.putExtra("profile_fragment_not_from_change_value", false);
                context.startActivity(localIntent);
                return;
            }
            // Any value other than 0 lands here, not only 1.
            default: {
                ReportActivity reportActivity = this.activity;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");
                Format format = reportActivity.format;
                if (format == null) {
                    // Throws if the activity has not yet set its number format, so the dialog can
                    // only open after that setup.
                    Intrinsics.throwUninitializedPropertyAccessException("format");
                    throw null;
                }
                String string = format.format(Float.valueOf(reportActivity.bmi));
                Intrinsics.checkNotNullExpressionValue(string, "format.format(bmiValue)");
                // The same bmi value supplies both the formatted number and the category text, so
                // the two always match.
                String bmiCategory = app.util.AppUtils.bmiCategory(reportActivity, reportActivity.bmi);
                new BmiDialog(reportActivity, string, bmiCategory).show();
                return;
            }
        }
    }
}

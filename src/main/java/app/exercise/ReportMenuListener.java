/*
 * Handles two click actions on the report screen, chosen by the integer passed in. An action of 0
 * acts as the back button. Any other value asks the user to confirm a full app reset, and the
 * reset runs only if they accept.
 */
package app.exercise;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.garvomex.pushup.ui.ReportActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ReportMenuListener
implements View.OnClickListener {
    public final ReportActivity activity;
    public final int action;

    public ReportMenuListener(ReportActivity activity, int n) {
        this.action = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ComponentActivity reportActivity = this.activity;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");
                reportActivity.onBackPressed();
                return;
            }
            default: {
                ReportActivity reportActivity = this.activity;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");
                // ResetAppAction is the callback for the confirm button; it launches the reset
                // task on the activity's lifecycle scope.
                AppUtils.showConfirmDialog(reportActivity, "Reset App", "After reset App will start from the beginning, This will erase your all saved data.", "Reset", new ResetAppAction(reportActivity));
                return;
            }
        }
    }
}

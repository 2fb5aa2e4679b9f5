/*
 * Handles cancel and unit switching for WeightDialog by an integer code: 0 dismisses without
 * saving, 1 switches to imperial units, and any other code switches to metric.
 */
package app.dialogs;

import android.view.View;

public final class WeightDialogClickListener implements View.OnClickListener {
    public final int action;
    public final WeightDialog dialog;

    public WeightDialogClickListener(WeightDialog weightDialog, int i) {
        this.action = i;
        this.dialog = weightDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WeightDialog cancelDialog = this.dialog;
                cancelDialog.dismiss();
                return;
            case 1:
                WeightDialog imperialDialog = this.dialog;
                // The guard skips the refresh when imperial is already active, so a repeat tap
                // does not overwrite typed text.
                if (imperialDialog.isMetric) {
                    imperialDialog.isMetric = false;
                    imperialDialog.updateUnitViews();
                    return;
                }
                return;
            default:
                WeightDialog metricDialog = this.dialog;
                // Same guard for metric mode.
                if (!metricDialog.isMetric) {
                    metricDialog.isMetric = true;
                    metricDialog.updateUnitViews();
                    return;
                }
                return;
        }
    }
}

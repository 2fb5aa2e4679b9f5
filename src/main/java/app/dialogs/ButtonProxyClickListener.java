/*
 * Lets the height unit buttons reuse the weight unit buttons' logic: code 0 (the inches button)
 * clicks lbButton, and any other code (centimetres) clicks kgButton, so weight and height always
 * switch units together.
 */
package app.dialogs;

import android.view.View;

public final class ButtonProxyClickListener implements View.OnClickListener {
    public final int action;
    public final WeightDialog dialog;

    public ButtonProxyClickListener(WeightDialog weightDialog, int i) {
        this.action = i;
        this.dialog = weightDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WeightDialog imperialDialog = this.dialog;
                imperialDialog.lbButton.performClick();
                return;
            default:
                WeightDialog metricDialog = this.dialog;
                metricDialog.kgButton.performClick();
                return;
        }
    }
}

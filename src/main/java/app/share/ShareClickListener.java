/*
 * Bridges a dialog button to Utility.share. It keeps only the owner given at construction and
 * passes it on with each tap, whatever dialog or button index the click reports.
 */
package app.share;

import android.content.DialogInterface;

import app.exercise.FragmentSwitcher;
import app.startup.Utility;

/**
 * The rating prompt's Share button (index 2; DialogConfirmListener holds 0 and 1): shares the app.
 * The prompt stays due, so it asks again on the next start.
 */
public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final FragmentSwitcher owner;

    /**
     * actionIndex is the prompt's button number; Share is the only one handled here.
     */
    public ShareClickListener(FragmentSwitcher owner, int actionIndex) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Utility.share(owner);
    }
}

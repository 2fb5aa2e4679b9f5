/*
 * Holds the activity given at construction and finishes it on any click, whichever view the
 * listener is set on.
 */
package common;

import android.app.Activity;
import android.view.View;

/** Closes the screen it was made for. */
public final class DismissClickListener implements View.OnClickListener {
    public final Activity activity;

    public DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * A single shared, stateless focus listener that logs each focus change of the view it is attached
 * to, but only while DebugFlags.enabled is true.
 */
package app.dialogs;

import android.view.View;

import app.common.DebugFlags;
import app.common.Logger;

public final class FocusLogListener implements View.OnFocusChangeListener {
    public static final FocusLogListener INSTANCE = new FocusLogListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String message = "hasFocus :: " + hasFocus;
        if (DebugFlags.enabled) {
            Logger.log("@@@@@@ ", message, "TAG");
        }
    }
}

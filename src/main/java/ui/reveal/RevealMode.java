/*
 * mode is 1 below API 21 and 2 from API 21 up, set once when the class loads.
 */
package ui.reveal;

import android.os.Build;

public final class RevealMode {
    public static int mode;

    static {
        if (Build.VERSION.SDK_INT < 21) {
            mode = 1;
        } else {
            mode = 2;
        }
    }
}

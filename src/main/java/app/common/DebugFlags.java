/*
 * Holds a process-wide debug switch taken from the application's FLAG_DEBUGGABLE bit. log writes
 * only while the switch is set, and it stays false until init runs.
 */
package app.common;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.garvomex.pushup.ui.MyApp;

/**
 * Debug logging switch: on only in a debuggable build of the app.
 */
public class DebugFlags {
    public static boolean enabled;

    /**
     * Called from MyApp.onCreate once the application instance is published.
     */
    public static void init() {
        enabled = (MyApp.companion.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String message) {
        if (enabled) {
            Log.i("TAG", "@@@@@@ " + message);
        }
    }
}

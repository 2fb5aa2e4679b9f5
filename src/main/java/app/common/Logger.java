/*
 * Writes one info-level log line, prefix then message, under the given tag.
 */
package app.common;

import android.util.Log;

public class Logger {
    public static void log(String prefix, String message, String tag) {
        Log.i(tag, prefix + message);
    }
}

/*
 * Wraps String.format with Locale.US, so digits and decimal separators never follow the device's
 * language.
 */
package app.task;

import java.util.Locale;

public final class StringFormatter {
    /**
     * Formats with a fixed locale, so names read the same on every device.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

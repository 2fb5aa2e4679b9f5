/*
 * Pure string formatting with no state; all numbers use plain decimal digits.
 */
package app.format;

import java.util.Locale;

/**
 * Texts of the workout screens: clock text such as 00:30, a repetition count and a day count.
 */
public class TimeFormatter {
    /**
     * Rounds up to whole seconds, so a countdown shows 00:01 during its last second and 00:30 at
     * its start.
     */
    public static String formatMillis(long millis) {
        // Adding 999 before dividing rounds up: 29,001 ms gives 30, and exactly 30,000 gives 30.
        return formatSeconds((int) ((millis + 999) / 1000));
    }

    public static String formatSeconds(int seconds) {
        // Minutes are not capped, so 3,725 seconds reads 62:05; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    public static String formatDays(int days) {
        return String.valueOf(days);
    }
}

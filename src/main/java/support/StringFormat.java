/*
 * Joins text and the decimal form of value; for example, concat("Day ", 3) gives "Day 3".
 */
package support;

public final class StringFormat {
    public static String concat(String text, int value) {
        return text + value;
    }
}

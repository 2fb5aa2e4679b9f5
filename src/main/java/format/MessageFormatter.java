/*
 * Builds messages by plain %s substitution without String.format, so a stray % or any other
 * specifier is copied as it stands and a count mismatch does not throw.
 */
package format;

public final class MessageFormatter {
    /**
     * Puts the args in place of the template's %s markers, in order. Args without a marker are
     * added at the end in square brackets, and markers without an arg stay as they are, so a
     * message is built even when the counts differ.
     */
    public static String format(String template, Object... args) {
        StringBuilder message = new StringBuilder();
        int start = 0;
        int used = 0;
        while (used < args.length) {
            int marker = template.indexOf("%s", start);
            if (marker < 0) {
                break;
            }
            message.append(template, start, marker).append(args[used++]);
            // Skips past both marker characters. For example, format("a%sb%s", 1, 2, 3) fills both
            // markers, finds no third and ends with " [3]", giving "a1b2 [3]".
            start = marker + 2;
        }
        message.append(template, start, template.length());
        if (used < args.length) {
            message.append(" [").append(args[used++]);
            while (used < args.length) {
                message.append(", ").append(args[used++]);
            }
            message.append(']');
        }
        return message.toString();
    }
}

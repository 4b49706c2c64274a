/*
 * Static helper that completes a partly built string with two more parts and turns it into a
 * String.
 */
package app.format;

/** The shrinker's outlined string helper that AitEntry.toString calls. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends value and end to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        // Changes the caller's builder in place, and a null value or end is appended as the text
        // null.
        return builder.append(value).append(end).toString();
    }
}

/*
 * Static helpers shared by many callers. checkNotNull throws a bare NullPointerException, concat
 * joins two or three strings, and builderOf starts a new StringBuilder from three strings.
 */
package com.google.android.gms.internal.measurement;

/** R8's class of outlined helper calls; holds those that its callers use. */
public final class OutlinedCalls {
    private OutlinedCalls() {
    }

    /** The null check that opens each encoder's encode. */
    public static void checkNotNull(Object value) {
        // The exception carries no message, so the caller's stack trace is the only clue.
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Joins two parts. */
    public static String concat(String first, String second) {
        // A null part becomes the text null, following Java string concatenation.
        return first + second;
    }

    /** Joins three parts. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** A StringBuilder that starts with the three parts. */
    public static StringBuilder builderOf(String first, String second, String third) {
        // A new builder is returned on each call, so callers can keep appending to it.
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}

// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.measurement;

/**
 * A merged helper class of play-services-measurement (not served by Maven Central), with the
 * members that this project's files call: h joins two strings; w marks a value whose class the
 * shrinker removed (the callers throw right after it).
 */
public final class z0_2 {
    private z0_2() {
    }

    public static String h(String first, String second) {
        return first + second;
    }

    public static void w(Object removed) {
    }
}

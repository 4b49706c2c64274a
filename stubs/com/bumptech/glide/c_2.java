// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package com.bumptech.glide;

/** Preconditions: h is checkNotEmpty. */
public final class c_2 {
    public static String h(String value, Object message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }
}

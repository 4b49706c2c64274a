package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the value type of Play services measurement's rule engine (not served on Maven
 * Central); only app.collect.AppUtils uses it. H0 is "undefined", I0 is null, O0 the empty string.
 */
public interface n_2 {
    n_2 H0 = new Marker("undefined");
    n_2 I0 = new Marker("null");
    n_2 O0 = new q_2("");

    /** A value that is only itself. */
    final class Marker implements n_2 {
        private final String name;

        Marker(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

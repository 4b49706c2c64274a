package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the value type of Play services measurement's rule engine (not served on Maven
 * Central); only app.collect.AppUtils uses it. UNDEFINED is "undefined", NULL is null, EMPTY_STRING the empty string.
 */
public interface RuleValue {
    RuleValue UNDEFINED = new Marker("undefined");
    RuleValue NULL = new Marker("null");
    RuleValue EMPTY_STRING = new StringValue("");

    /** A value that is only itself. */
    final class Marker implements RuleValue {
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

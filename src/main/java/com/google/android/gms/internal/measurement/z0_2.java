package com.google.android.gms.internal.measurement;

/** The shrinker's outlined string helper (the build's own): i joins three parts. */
public final class z0_2 {
    private z0_2() {
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }
}

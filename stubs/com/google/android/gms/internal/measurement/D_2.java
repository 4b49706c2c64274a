package com.google.android.gms.internal.measurement;

/** Stand-in (see RuleValue): the measurement database's settings; d is its version. */
public final class D_2 {
    public static int d = 1;

    private D_2() {
    }
}

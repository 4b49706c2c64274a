package com.google.android.gms.internal.measurement;

/** Stand-in (see n_2): a string value. */
public final class q_2 implements n_2 {
    public final String value;

    public q_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

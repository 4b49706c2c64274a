package com.google.android.gms.internal.measurement;

/** Stand-in (see n_2): a number value; null stands for NaN. */
public final class g_2 implements n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

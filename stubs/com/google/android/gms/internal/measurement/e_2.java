package com.google.android.gms.internal.measurement;

/** Stand-in (see n_2): a boolean value; null stands for false. */
public final class e_2 implements n_2 {
    public final Boolean value;

    public e_2(Boolean value) {
        this.value = value != null && value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

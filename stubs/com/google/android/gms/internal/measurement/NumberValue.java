package com.google.android.gms.internal.measurement;

/** Stand-in (see RuleValue): a number value; null stands for NaN. */
public final class NumberValue implements RuleValue {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

package com.google.android.gms.internal.measurement;

/** Stand-in (see RuleValue): a boolean value; null stands for false. */
public final class BooleanValue implements RuleValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value != null && value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

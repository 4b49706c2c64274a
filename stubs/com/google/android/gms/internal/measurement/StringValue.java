package com.google.android.gms.internal.measurement;

/** Stand-in (see RuleValue): a string value. */
public final class StringValue implements RuleValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

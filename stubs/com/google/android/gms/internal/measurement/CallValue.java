package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in (see RuleValue): a named call with its argument values. */
public final class CallValue implements RuleValue {
    public final String name;
    public final List<RuleValue> arguments;

    public CallValue(String name, List<RuleValue> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return name + arguments;
    }
}

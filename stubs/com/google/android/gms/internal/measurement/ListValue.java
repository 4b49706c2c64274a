package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see RuleValue): a list value. */
public final class ListValue implements RuleValue {
    public final List<RuleValue> items = new ArrayList<>();

    /** The length. */
    public int length() {
        return items.size();
    }

    /** Sets the element at index, growing the list with undefined values up to it. */
    public void set(int index, RuleValue value) {
        while (items.size() <= index) {
            items.add(RuleValue.UNDEFINED);
        }
        items.set(index, value);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}

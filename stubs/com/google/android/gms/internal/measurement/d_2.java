package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see n_2): a list value. */
public final class d_2 implements n_2 {
    public final List<n_2> items = new ArrayList<>();

    /** The length. */
    public int t() {
        return items.size();
    }

    /** Sets the element at index, growing the list with undefined values up to it. */
    public void D(int index, n_2 value) {
        while (items.size() <= index) {
            items.add(n_2.H0);
        }
        items.set(index, value);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}

package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (see n_2): a map value. */
public final class k_2 implements n_2 {
    public final Map<String, n_2> entries = new LinkedHashMap<>();

    /** Puts the value under the key. */
    public void p(String key, n_2 value) {
        entries.put(key, value);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}

package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (see RuleValue): a map value. */
public final class MapValue implements RuleValue {
    public final Map<String, RuleValue> entries = new LinkedHashMap<>();

    /** Puts the value under the key. */
    public void put(String key, RuleValue value) {
        entries.put(key, value);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}

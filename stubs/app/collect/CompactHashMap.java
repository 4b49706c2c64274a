package app.collect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Guava's compact hash map (package-private there): here it always keeps its entries
 * in a delegate map, in insertion order.
 */
public class CompactHashMap {
    public final Map delegate = new LinkedHashMap();

    /**
     * Always non-null here; Guava's usually gives null.
     */
    public Map delegateOrNull() {
        return delegate;
    }

    public void clear() {
        delegate.clear();
    }

    public int size() {
        return delegate.size();
    }
}

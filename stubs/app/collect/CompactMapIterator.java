package app.collect;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Guava's iterator over a compact map (package-private there): kind 0 gives the keys,
 * 1 the entries, 2 the values.
 */
public class CompactMapIterator implements Iterator {
    private final Iterator<Map.Entry> entries;
    private final int kind;

    public CompactMapIterator(CompactHashMap map, int kind) {
        this.entries = map.delegate.entrySet().iterator();
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = entries.next();
        return kind == 0 ? entry.getKey() : kind == 1 ? entry : entry.getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}

package app.collect;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Guava's iterator over every key and value of a multimap (internal there); a removal
 * keeps the container's count and drops a key left with no values.
 */
public class EntryIterator implements Iterator {
    public final MapContainer container;
    private final Iterator<Map.Entry> keys;
    private Map.Entry current;
    private Iterator values;

    public EntryIterator(MapContainer container) {
        this.container = container;
        this.keys = container.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext() || (values != null && values.hasNext());
    }

    @Override
    public Object next() {
        if (values == null || !values.hasNext()) {
            current = keys.next();
            values = ((Collection) current.getValue()).iterator();
        }
        return new AbstractMap.SimpleImmutableEntry(current.getKey(), values.next());
    }

    @Override
    public void remove() {
        values.remove();
        container.totalSize--;
        if (((Collection) current.getValue()).isEmpty()) {
            keys.remove();
        }
    }
}

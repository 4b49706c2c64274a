package app.collect;

import java.util.Collection;
import java.util.List;

/** Stand-in for Guava's map view of a multimap (internal there): each key's wrapped collection. */
public class WrappedMap {
    public final MapContainer container;

    public WrappedMap(MapContainer container) {
        this.container = container;
    }

    /** The key's values as a live view, or null for a key with none. */
    public WrappedCollection get(Object key) {
        Collection values = (Collection) container.map.get(key);
        if (values == null) {
            return null;
        }
        // A RandomAccess list still gets a plain WrappedList here, where Guava's list multimaps
        // wrap it as a RandomAccessWrappedList.
        return values instanceof List
                ? new WrappedList(container, key, (List) values, null)
                : new WrappedCollection(container, key, values, null) {
                };
    }
}

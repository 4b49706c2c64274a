package app.collect;

import java.util.List;
import java.util.RandomAccess;

/** Stand-in for Guava's random-access wrapped list (package-private there). */
public class RandomAccessSubList extends WrappedList implements RandomAccess {
    public RandomAccessSubList(MapContainer container, Object key, List list, WrappedCollection parent) {
        super(container, key, list, parent);
    }
}

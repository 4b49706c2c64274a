package app.keyed;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the second copy of Guava's map-backed multimap that the shrinker kept (kind 1 of
 * WrappedCollection): the map of each key's collection and the count of all values.
 */
public class KeyedContainer implements Serializable {
    public final Map map;
    public int totalSize;

    public KeyedContainer(Map map) {
        this.map = map;
    }
}

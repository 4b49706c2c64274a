package app.collect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for Guava's map-backed multimap (its fields are private there): the map of each key's
 * collection and the count of all values, which the wrapped views keep up to date.
 */
public class MapContainer implements Serializable {
    public final Map map;
    public int totalSize;

    public MapContainer(Map map) {
        // Unlike Guava, which rejects a non-empty map here, this stub accepts any map.
        this.map = map;
    }

    public void clear() {
        for (Object values : map.values()) {
            ((Collection) values).clear();
        }
        map.clear();
        totalSize = 0;
    }
}

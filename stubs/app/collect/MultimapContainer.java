package app.collect;

import java.util.Map;

/**
 * Stand-in for Guava's map-backed multimap as a whole (internal there): the container with its map
 * view, whose values are the wrapped collections.
 */
public class MultimapContainer extends MapContainer implements CollectionOwner {
    public MultimapContainer(Map map) {
        super(map);
    }

    @Override
    public Object getMap() {
        // A new map view is built on every call, whereas Guava creates its map view once and
        // caches it.
        return new WrappedMap(this);
    }
}

package app.collect;

/** Stand-in for Guava's multimap as CollectionView asks it for its map view (internal there). */
public interface CollectionOwner {
    Object getMap();
}

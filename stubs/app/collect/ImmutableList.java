package app.collect;

import java.util.AbstractList;

/** Stand-in for Guava's immutable list base as the shrinker left it (internals there). */
public abstract class ImmutableList extends AbstractList {
    /** Copies the elements into dest from offset on; returns the offset after the last one. */
    public int copyIntoArray(int offset, Object[] dest) {
        for (int i = 0; i < size(); i++) {
            dest[offset + i] = get(i);
        }
        return offset + size();
    }
}

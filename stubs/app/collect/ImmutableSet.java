package app.collect;

import java.util.AbstractSet;

/**
 * Stand-in for Guava's immutable set base as the shrinker left it (internals there): its cached
 * list view (asList) and the copy into an array that each set gives.
 */
public abstract class ImmutableSet extends AbstractSet {
    public transient ImmutableList asList;

    /** Copies the elements into dest from offset on; returns the offset after the last one. */
    public abstract int copyIntoArray(int offset, Object[] dest);
}

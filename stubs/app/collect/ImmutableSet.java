package app.collect;

import java.util.AbstractSet;

/**
 * Stand-in for Guava's immutable set base as the shrinker left it (internals there): its cached
 * list view (b) and the copy into an array that each set gives.
 */
public abstract class O_2 extends AbstractSet {
    public transient StepState b;

    /** Copies the elements into dest from offset on; returns the offset after the last one. */
    public abstract int copyIntoArray(int offset, Object[] dest);
}

package app.pools;

/** Stand-in for the library's instance pool (not identified, not served): its capacity. */
public final class InstancePool {
    public final int capacity;

    public InstancePool(int capacity) {
        this.capacity = capacity;
    }
}

package app.collect;

/** Stand-in for Guava's list view of an immutable map's entry set (internals there). */
public final class ImmutableMapEntryList extends ImmutableList {
    public final ImmutableMapEntrySet set;

    public ImmutableMapEntryList(ImmutableMapEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= set.size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + set.size);
        }
        return set.entries[index];
    }

    @Override
    public int size() {
        return set.size;
    }
}

/*
 * A List view over the list passed in for a key, inside a container that keeps a running
 * totalSize. Each change in element count updates totalSize by exactly the number of elements
 * added or removed; putDelegate runs when a list goes from empty to non-empty, and removeEmptyKey
 * runs after a removal. Most reads, index lookups and iterators first call refreshDelegate, set
 * leaves totalSize alone, and sub-lists share the key, the container and a single parent.
 */
package app.collect;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends WrappedCollection implements List {
    /**
     * Kept as a MapContainer so the list methods can update totalSize directly.
     */
    public final MapContainer container;

    public WrappedList(MapContainer container, Object key, List list, WrappedCollection parent) {
        super(container, key, list, parent);
        this.container = container;
    }

    @Override
    public final void add(int index, Object element) {
        refreshDelegate();
        // Emptiness is read before the insert because afterwards the list can no longer be empty;
        // only the first element into an empty list leads to putDelegate.
        boolean isEmpty = delegate.isEmpty();
        ((List) delegate).add(index, element);
        container.totalSize++;
        if (isEmpty) {
            putDelegate();
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(int index, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // Growth is new size minus old size, so adding three items to a list of two raises
        // totalSize by 3; an old size of 0 is the case that triggers putDelegate.
        int size = size();
        boolean changed = ((List) delegate).addAll(index, collection);
        if (!changed) {
            return changed;
        }
        int added = delegate.size() - size;
        container.totalSize += added;
        if (size != 0) {
            return true;
        }
        putDelegate();
        return true;
    }

    @Override
    public final Object get(int index) {
        refreshDelegate();
        return ((List) delegate).get(index);
    }

    @Override
    public final int indexOf(Object element) {
        refreshDelegate();
        return ((List) delegate).indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        refreshDelegate();
        return ((List) delegate).lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final Object remove(int index) {
        refreshDelegate();
        Object removed = ((List) delegate).remove(index);
        // One element left the list, so the total drops by one before removeEmptyKey runs.
        container.totalSize--;
        removeEmptyKey();
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        refreshDelegate();
        // Replacing an element keeps the element count the same, so totalSize is not updated.
        return ((List) delegate).set(index, element);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List subList = ((List) delegate).subList(fromIndex, toIndex);
        // A wrapper that already has a parent passes that parent on, otherwise it becomes the
        // parent itself, so chained sub-lists share one parent instead of nesting; the
        // RandomAccess marker of the underlying sub-list is kept.
        WrappedCollection wrappedCollection = parent;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        MapContainer mapContainer = container;
        Object key = this.key;
        return subList instanceof RandomAccess ? new RandomAccessSubList(mapContainer, key, subList, wrappedCollection) : new WrappedList(mapContainer, key, subList, wrappedCollection);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        return new WrappedListIterator(this, index);
    }
}

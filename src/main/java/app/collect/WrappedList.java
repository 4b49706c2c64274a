package app.collect;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List view of the values stored under one key of a MapContainer. Every size change here is
 * mirrored into the container's shared totalSize.
 */
public class WrappedList extends WrappedCollection implements List {
    public final MapContainer container;

    public WrappedList(MapContainer container, Object obj, List list, WrappedCollection wrappedCollection) {
        super(container, obj, list, wrappedCollection);
        this.container = container;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshDelegate();
        // Emptiness is read before the add because the delegate is registered with putDelegate
        // only on the step from empty to non-empty.
        boolean isEmpty = ((WrappedCollection) this).delegate.isEmpty();
        ((List) ((WrappedCollection) this).delegate).add(i, obj);
        container.totalSize++;
        if (isEmpty) {
            putDelegate();
        }
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(int i, Collection collection) {
        // An empty argument returns before the delegate is touched, so an empty key is never
        // registered.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) ((WrappedCollection) this).delegate).addAll(i, collection);
        if (!addAll) {
            return addAll;
        }
        // The count comes from the sizes before and after the add. For example, 3 elements
        // becoming 5 adds 2 to totalSize.
        int size2 = ((WrappedCollection) this).delegate.size() - size;
        container.totalSize += size2;
        // A list that held elements before is already registered; only a previously empty one
        // needs putDelegate.
        if (size != 0) {
            return true;
        }
        putDelegate();
        return true;
    }

    @Override
    public final Object get(int i) {
        refreshDelegate();
        return ((List) ((WrappedCollection) this).delegate).get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) ((WrappedCollection) this).delegate).indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) ((WrappedCollection) this).delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) ((WrappedCollection) this).delegate).remove(i);
        // The total is lowered before removeEmptyKey runs, so the container's count already
        // excludes the removed element.
        container.totalSize--;
        removeEmptyKey();
        return remove;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshDelegate();
        // Replacing an element leaves the size unchanged, so totalSize is not touched.
        return ((List) ((WrappedCollection) this).delegate).set(i, obj);
    }

    @Override
    public final List subList(int i, int i2) {
        refreshDelegate();
        List subList = ((List) ((WrappedCollection) this).delegate).subList(i, i2);
        // Sub-lists point at the top-level list, or at this one when it has no parent, so nested
        // sub-lists never form a chain. The RandomAccess marker of the backing sub-list is kept.
        WrappedCollection wrappedCollection = ((WrappedCollection) this).parent;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        MapContainer mapContainer = container;
        Object key = ((WrappedCollection) this).key;
        return subList instanceof RandomAccess ? new RandomAccessSubList(mapContainer, key, subList, wrappedCollection) : new WrappedList(mapContainer, key, subList, wrappedCollection);
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }
}

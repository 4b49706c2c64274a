package app.collect;

import app.keyed.KeyedContainer;

import java.util.Collection;
import java.util.Iterator;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Stand-in for Guava's iterator over a wrapped collection (package-private there): it fails fast
 * once the view's backing collection was replaced, and a removal keeps the owner's count and map
 * up to date.
 */
public class WrappedIterator implements Iterator {
    public final WrappedCollection collection;
    public final Iterator delegate;
    public final Collection originalDelegate;

    public WrappedIterator(WrappedCollection collection) {
        this(collection, collection.delegate instanceof List
                ? ((List) collection.delegate).listIterator() : collection.delegate.iterator());
    }

    public WrappedIterator(WrappedCollection collection, Iterator delegate) {
        this.collection = collection;
        this.originalDelegate = collection.delegate;
        this.delegate = delegate;
    }

    public void refreshIterator() {
        if (collection.kind == 0) {
            collection.refreshDelegate();
        } else {
            collection.refreshSubDelegate();
        }
        if (collection.delegate != originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        refreshIterator();
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        refreshIterator();
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
        if (collection.kind == 0) {
            ((MapContainer) collection.owner).totalSize--;
            collection.removeEmptyKey();
        } else {
            ((KeyedContainer) collection.owner).totalSize--;
            collection.removeEmptyKeySub();
        }
    }
}

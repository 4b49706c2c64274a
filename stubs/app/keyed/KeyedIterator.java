package app.keyed;

import app.collect.WrappedCollection;
import app.collect.WrappedIterator;

/** Stand-in for the iterator of a kind-1 WrappedCollection: WrappedIterator serves both kinds. */
public class KeyedIterator extends WrappedIterator {
    public KeyedIterator(WrappedCollection collection) {
        super(collection);
    }
}

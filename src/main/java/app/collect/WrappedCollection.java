/*
 * A live collection view bound to one key of an owner's map. Reads first resync the delegate with
 * the map. Writes adjust the owner's totalSize and add or drop the map entry when the view turns
 * non-empty or empty. Views can nest through parent; then only the root touches the map, and each
 * child checks that its parent still holds the delegate it saw at construction. Every method
 * branches on kind and runs the same steps against MapContainer or KeyedContainer through matching
 * helper pairs.
 */
package app.collect;

import app.keyed.KeyedContainer;
import app.keyed.KeyedIterator;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

// kind 0: owned by a MapContainer; kind 1: owned by a KeyedContainer.
public abstract class WrappedCollection extends AbstractCollection {
  /**
   * Looked up in the owner's map only by the root view, the one with no parent.
   */
  public final Object key;
  /**
   * Not final: while empty, the root swaps in whatever collection the map holds for key.
   */
  public Collection delegate;
  public final WrappedCollection parent;
  /**
   * The parent's delegate as captured at construction. If the parent later swaps delegates, this
   * view's reads throw ConcurrentModificationException.
   */
  public final Collection parentDelegate;

  /**
   * Kind 0 view. When parent is given, its current delegate is snapshotted as parentDelegate.
   */
  public WrappedCollection(MapContainer container, Object key, Collection delegate, WrappedCollection parent) {
    kind = 0;
    owner = container;
    this.key = key;
    this.delegate = delegate;
    this.parent = parent;
    this.parentDelegate = (parent == null) ? null : parent.delegate;
  }

  public final int kind;
  public final Serializable owner;

  @Override
  public final boolean add(Object e) {
    Serializable self = owner;
    switch (kind) {
      default -> {
        refreshSubDelegate();
        // Emptiness is read before the add, because only the step from empty to non-empty puts the
        // delegate back into the map. Example: key absent, delegate empty; add(x) raises totalSize
        // by 1 and re-registers key with this delegate.
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(e);
        if (changed) {
          ((KeyedContainer) self).totalSize++;
          if (wasEmpty) {
            putDelegateSub();
          }
        }
        return changed;
      }
      case 0 -> {
        refreshDelegate();
        boolean wasEmpty = delegate.isEmpty();  // Collection.isEmpty()
        boolean changed = delegate.add(e);
        if (changed) {
          ((MapContainer) self).totalSize++;
          if (wasEmpty) {
            putDelegate();
          }
        }
        return changed;
      }
    }
  }

  @Override
  public final boolean addAll(Collection c) {
    Serializable self = owner;
    switch (kind) {
      default -> {
        // An empty argument returns false before any resync or map change.
        if (c.isEmpty()) {
          return false;
        }
        // size() also resyncs the delegate, so addAll needs no separate refresh call. The size
        // difference is added, not c.size(), so elements the delegate rejects are not counted.
        int oldSize = size();
        boolean changed = delegate.addAll(c);
        if (changed) {
          int newSize = delegate.size();
          ((KeyedContainer) self).totalSize += newSize - oldSize;
          if (oldSize == 0) {
            putDelegateSub();
          }
        }
        return changed;
      }
      case 0 -> {
        if (c.isEmpty()) {
          return false;
        }
        int oldSize = size();
        boolean changed = delegate.addAll(c);
        if (changed) {
          int newSize = delegate.size();
          ((MapContainer) self).totalSize += newSize - oldSize;
          if (oldSize == 0) {
            putDelegate();
          }
        }
        return changed;
      }
    }
  }

  @Override
  public final void clear() {
    Serializable self = owner;
    switch (kind) {
      default -> {
        int oldSize = size();
        // Clearing an empty view changes nothing, so the map entry and totalSize stay as they are.
        if (oldSize != 0) {
          delegate.clear();
          ((KeyedContainer) self).totalSize -= oldSize;
          removeEmptyKeySub();
        }
      }
      case 0 -> {
        int oldSize = size();
        if (oldSize != 0) {
          delegate.clear();
          ((MapContainer) self).totalSize -= oldSize;
          removeEmptyKey();
        }
      }
    }
  }

  @Override
  public final boolean contains(Object o) {
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return delegate.contains(o);
      }
      case 0 -> {
        refreshDelegate();
        return delegate.contains(o);
      }
    }
  }

  @Override
  public final boolean containsAll(Collection c) {
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return delegate.containsAll(c);
      }
      case 0 -> {
        refreshDelegate();
        return delegate.containsAll(c);
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    switch (kind) {
      default -> {
        if (obj == this) {
          return true;
        }
        refreshSubDelegate();
        // Equality and hash come from the delegate, so a view equals any collection its delegate
        // equals.
        return delegate.equals(obj);
      }
      case 0 -> {
        if (obj == this) {
          return true;
        }
        refreshDelegate();
        return delegate.equals(obj);
      }
    }
  }

  @Override
  public final int hashCode() {
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return delegate.hashCode();
      }
      case 0 -> {
        refreshDelegate();
        return delegate.hashCode();
      }
    }
  }

  @Override
  public final Iterator iterator() {
    // Kind 1 gets a KeyedIterator and kind 0 a WrappedIterator, both built on this view.
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return new KeyedIterator(this);
      }
      case 0 -> {
        refreshDelegate();
        return new WrappedIterator(this);
      }
    }
  }

  @Override
  public final boolean remove(Object o) {
    Serializable self = owner;
    switch (kind) {
      default -> {
        refreshSubDelegate();
        boolean changed = delegate.remove(o);
        // removeEmptyKey drops the map entry only if this removal left the root delegate empty.
        if (changed) {
          ((KeyedContainer) self).totalSize--;
          removeEmptyKeySub();
        }
        return changed;
      }
      case 0 -> {
        refreshDelegate();
        boolean changed = delegate.remove(o);
        if (changed) {
          ((MapContainer) self).totalSize--;
          removeEmptyKey();
        }
        return changed;
      }
    }
  }

  @Override
  public final boolean removeAll(Collection c) {
    Serializable self = owner;
    switch (kind) {
      default -> {
        if (c.isEmpty()) {
          return false;
        }
        int oldSize = size();
        // newSize - oldSize is negative here, so totalSize shrinks by the number of elements
        // actually removed.
        boolean changed = delegate.removeAll(c);
        if (changed) {
          int newSize = delegate.size();
          ((KeyedContainer) self).totalSize += newSize - oldSize;
          removeEmptyKeySub();
        }
        return changed;
      }
      case 0 -> {
        if (c.isEmpty()) {
          return false;
        }
        int oldSize = size();
        boolean changed = delegate.removeAll(c);
        if (changed) {
          int newSize = delegate.size();
          ((MapContainer) self).totalSize += newSize - oldSize;
          removeEmptyKey();
        }
        return changed;
      }
    }
  }

  @Override
  public final boolean retainAll(Collection c) {
    var container = owner;
    switch (kind) {
      default -> {
        // Unlike addAll and removeAll, an empty c is not short-circuited. Retaining nothing clears
        // the view, and a null c throws.
        Objects.requireNonNull(c);
        int oldSize = size();
        boolean changed = delegate.retainAll(c);
        if (changed) {
          int newSize = delegate.size();
          ((KeyedContainer) container).totalSize += newSize - oldSize;
          removeEmptyKeySub();
        }
        return changed;
      }
      case 0 -> {
        var map = (MapContainer) container;
        Objects.requireNonNull(c);
        int oldSize = size();
        boolean changed = delegate.retainAll(c);
        if (changed) {
          int newSize = delegate.size();
          map.totalSize += newSize - oldSize;
          removeEmptyKey();
        }
        return changed;
      }
    }
  }

  @Override
  public final int size() {
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return delegate.size();
      }
      case 0 -> {
        refreshDelegate();
        return delegate.size();
      }
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      default -> {
        refreshSubDelegate();
        return delegate.toString();
      }
      case 0 -> {
        refreshDelegate();
        return delegate.toString();
      }
    }
  }

  /**
   * A child recurses to the root first, then throws if its parent has swapped delegates since the
   * child was made. The root, while empty, adopts the collection the map now holds for key,
   * because its own may have been dropped from the map and replaced.
   */
  public final void refreshDelegate() {
    if (parent != null) {
      parent.refreshDelegate();
      if (parent.delegate != parentDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      Collection newDelegate = (Collection) ((MapContainer) owner).map.get(key);
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  /**
   * Called when the view goes from empty to non-empty. Only the root writes to the map, so a child
   * forwards the call upward.
   */
  public final void putDelegate() {
    if (parent != null) {
      parent.putDelegate();
    } else {
      ((MapContainer) owner).map.put(key, delegate);
    }
  }

  /**
   * Removes key from the map once the root delegate is empty. A child forwards the call upward.
   */
  public final void removeEmptyKey() {
    if (parent != null) {
      parent.removeEmptyKey();
    } else if (delegate.isEmpty()) {
      ((MapContainer) owner).map.remove(key);
    }
  }

  /**
   * Same resync as refreshDelegate, for a KeyedContainer owner.
   */
  public final void refreshSubDelegate() {
    if (parent != null) {
      parent.refreshSubDelegate();
      if (parent.delegate != parentDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      Collection newDelegate = (Collection) ((KeyedContainer) owner).map.get(key);
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  public final void putDelegateSub() {
    if (parent != null) {
      parent.putDelegateSub();
    } else {
      ((KeyedContainer) owner).map.put(key, delegate);
    }
  }

  public final void removeEmptyKeySub() {
    if (parent != null) {
      parent.removeEmptyKeySub();
    } else if (delegate.isEmpty()) {
      ((KeyedContainer) owner).map.remove(key);
    }
  }

  /**
   * Kind 1 view. parentDelegate is read from parent now, so parent must already hold its delegate.
   */
  public WrappedCollection(KeyedContainer container, Object key, Collection delegate, WrappedCollection parent) {
    kind = 1;
    owner = container;
    this.key = key;
    this.delegate = delegate;
    this.parent = parent;
    this.parentDelegate = (parent == null) ? null : parent.delegate;
  }
}

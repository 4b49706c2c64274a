/*
 * ListIterator over a WrappedList that keeps the owning container's totalSize and map entry in
 * step when it inserts. Each call goes through refreshIterator before touching the delegate
 * iterator.
 */
package app.collect;

import java.util.List;
import java.util.ListIterator;

/**
 * ListIterator over the delegate list of a WrappedList.
 */
public final class WrappedListIterator extends WrappedIterator implements ListIterator {
  public final WrappedList owner;

  public WrappedListIterator(WrappedList owner) {
    super(owner);
    this.owner = owner;
  }

  /**
   * Starts the delegate list iterator at index, so the first next() returns that element.
   */
  public WrappedListIterator(WrappedList owner, int index) {
    super(owner, ((List) owner.delegate).listIterator(index));
    this.owner = owner;
  }

  @Override
  public void add(Object value) {
    // Emptiness is read before inserting; only an insert into an empty list puts the list back
    // into the container's map.
    boolean wasEmpty = owner.isEmpty();
    this.refreshIterator();
    ((ListIterator) delegate).add(value);
    owner.container.totalSize++;
    if (wasEmpty) {
      owner.putDelegate();
    }
  }

  @Override
  public boolean hasPrevious() {
    this.refreshIterator();
    return ((ListIterator) delegate).hasPrevious();
  }

  @Override
  public int nextIndex() {
    this.refreshIterator();
    return ((ListIterator) delegate).nextIndex();
  }

  @Override
  public Object previous() {
    this.refreshIterator();
    return ((ListIterator) delegate).previous();
  }

  @Override
  public int previousIndex() {
    this.refreshIterator();
    return ((ListIterator) delegate).previousIndex();
  }

  @Override
  public void set(Object value) {
    // set replaces an element without changing the size, so neither totalSize nor the map is
    // updated.
    this.refreshIterator();
    ((ListIterator) delegate).set(value);
  }
}

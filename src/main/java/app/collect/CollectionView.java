/*
 * Presents three unrelated backing containers as one java.util.Collection, with the kind fixed by
 * the constructor deciding every cast of map and every switch branch. Size, clear, iteration and
 * most membership tests go straight to the backing object, and operations with no kind-specific
 * branch fall back to AbstractCollection, which works through iterator() and size(). For kind 0,
 * entries are checked and removed through each key's collection in the owner's map and counted by
 * the container's running totalSize. For kind 2, single and bulk removals first try the iterator
 * path and remove by key if the map's iterator refuses.
 */
package app.collect;

import com.google.common.collect.Iterators;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// kind 0 views the entries of a multimap, kind 1 the values of a compact map, kind 2 the values of a map.
public class CollectionView extends AbstractCollection {
    /**
     * Set once by the constructor, so it always matches the type passed in; every cast of map
     * relies on it, and a mismatch would throw ClassCastException.
     */
    public final int kind;
    /**
     * Typed as Object because it holds one of three backing types that share no common type here.
     */
    public final Object map;

    public CollectionView(MultimapContainer container) {
        kind = 0;
        map = container;
    }

    public CollectionView(CompactHashMap compactMap) {
        kind = 1;
        map = compactMap;
    }

    public CollectionView(Map map) {
        kind = 2;
        this.map = map;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                clearEntries();
                return;
            case 1:
                ((CompactHashMap) map).clear();
                return;
            default:
                ((Map) map).clear();
                return;
        }
    }

    /**
     * Kind 1 has no direct lookup here, so AbstractCollection scans the values through iterator()
     * one by one.
     */
    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 0:
                return containsEntry(obj);
            case 2:
                return ((Map) map).containsValue(obj);
            default:
                return super.contains(obj);
        }
    }

    public final void clearEntries() {
        ((MapContainer) map).clear();
    }

    /**
     * Finds the collection stored for the entry's key in the owner's map and asks it for the
     * value; a non-entry argument, a key with no collection or an absent value all give false.
     */
    public final boolean containsEntry(Object obj) {
        boolean found = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            CollectionOwner owner = (CollectionOwner) map;
            Object key = entry.getKey();
            Object value = entry.getValue();
            WrappedCollection collection = ((WrappedMap) owner.getMap()).get(key);
            if (collection != null && collection.contains(value)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Kinds 0 and 1 use AbstractCollection.isEmpty, which tests size() == 0, so they depend on
     * totalSize and the compact map's size being current.
     */
    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 2:
                return ((Map) map).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    /**
     * Kind 1 walks the delegate map's values when the compact map has one, otherwise its own
     * storage; kind 2 maps each entry to its value lazily, so removing through the returned
     * iterator removes the whole entry from the map.
     */
    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new EntryIterator((MapContainer) map);
            case 1: {
                CompactHashMap compactMap = (CompactHashMap) map;
                Map delegate = compactMap.delegateOrNull();
                return delegate != null ? delegate.values().iterator() : new CompactMapIterator(compactMap, 2);
            }
            default:
                return Iterators.transform(((Map) map).entrySet().iterator(), entry -> ((Map.Entry) entry).getValue());
        }
    }

    /**
     * Uses the same key lookup as containsEntry but calls remove on the key's collection; returns
     * false for non-entries, unknown keys or values that are not there.
     */
    public final boolean removeEntry(Object obj) {
        boolean removed = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            CollectionOwner owner = (CollectionOwner) map;
            Object key = entry.getKey();
            Object value = entry.getValue();
            WrappedCollection collection = ((WrappedMap) owner.getMap()).get(key);
            if (collection != null && collection.remove(value)) {
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Reads the container's running total over all keys instead of summing each collection, so it
     * is only as accurate as the totalSize updates made by the wrapped collections, such as
     * WrappedList.
     */
    public final int entryCount() {
        return ((MapContainer) map).totalSize;
    }

    /**
     * For kind 2, AbstractCollection.remove goes through the transformed iterator; if the entry
     * iterator rejects removal, the fallback removes by key the first entry whose value matches,
     * compared null-safely, so with {a=1, b=1} removing 1 drops only one entry.
     */
    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 0:
                return removeEntry(obj);
            case 2:
                try {
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    Map target = (Map) map;
                    for (Map.Entry entry : (Set<Map.Entry>) target.entrySet()) {
                        if (com.google.common.base.Objects.equal(obj, entry.getValue())) {
                            target.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (kind) {
            case 2:
                // A null collection fails here with NullPointerException before either path runs,
                // including the fallback that would otherwise call contains on it.
                Objects.requireNonNull(collection);
                try {
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys are gathered first and removed afterwards so the map is not changed
                    // while its entry set is being iterated; {a=1, b=2, c=1} with [1] gathers {a,
                    // c}, removes both and returns true.
                    HashSet hashSet = new HashSet();
                    Map target = (Map) map;
                    for (Map.Entry entry : (Set<Map.Entry>) target.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return target.keySet().removeAll(hashSet);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (kind) {
            case 2:
                Objects.requireNonNull(collection);
                try {
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keeps exactly the keys whose values are in the collection: {a=1, b=2} with
                    // [1] gathers {a}, and keySet().retainAll then drops b.
                    HashSet hashSet = new HashSet();
                    Map target = (Map) map;
                    for (Map.Entry entry : (Set<Map.Entry>) target.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return target.keySet().retainAll(hashSet);
                }
            default:
                return super.retainAll(collection);
        }
    }

    /**
     * Kind 0 reports totalSize, the number of stored values rather than keys, so one key holding
     * three values counts as three.
     */
    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return entryCount();
            case 1:
                return ((CompactHashMap) map).size();
            default:
                return ((Map) map).size();
        }
    }
}

/*
 * Presents an ImmutableMap's entries as an immutable set whose size is set once at construction
 * from the entries array length. Membership is answered by looking the entry's key up in the map.
 * Iteration and array copying both go through one ImmutableMapEntryList view over this set.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableSet {
    public final transient int size;
    public final transient ImmutableMap map;
    public final transient Object[] entries;

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        this.size = entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Only a non-null value equal to the map's value for that key counts, so an entry
            // whose value is null gives false, and so does any object that is not a Map.Entry.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dest) {
        // The list view is created on first use and cached in asList. copyIntoArray and iterator then
        // share that one view.
        ImmutableList list = this.asList;
        if (list == null) {
            ImmutableList created = new ImmutableMapEntryList(this);
            this.asList = created;
            list = created;
        }
        return list.copyIntoArray(offset, dest);
    }

    @Override
    public final Iterator iterator() {
        ImmutableList list = this.asList;
        if (list == null) {
            ImmutableList created = new ImmutableMapEntryList(this);
            this.asList = created;
            list = created;
        }
        // Iteration starts at index 0 of that view, so it follows the list's order.
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}

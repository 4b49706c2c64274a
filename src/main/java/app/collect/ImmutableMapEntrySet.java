package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends O_2 {
    public final transient int size;
    public final transient HelpFragment map;
    public final transient Object[] entries;

    public ImmutableMapEntrySet(HelpFragment map, Object[] entries) {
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
            // A match needs a non-null entry value equal to the map's value for that key. Entries
            // with null values are never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dest) {
        // The list view is created on first use and cached in b. copyIntoArray and iterator then
        // share that one view.
        StepState list = this.b;
        if (list == null) {
            StepState created = new U_2(this);
            this.b = created;
            list = created;
        }
        return list.h(offset, dest);
    }

    @Override
    public final Iterator iterator() {
        StepState list = this.b;
        if (list == null) {
            StepState created = new U_2(this);
            this.b = created;
            list = created;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}

package viewcompat;

import java.util.WeakHashMap;

/** ViewCompat's static view map, which AppUtils reads and leaves unused. */
public final class ViewCacheRegistry {
    public static WeakHashMap cache = new WeakHashMap();

    private ViewCacheRegistry() {
    }
}

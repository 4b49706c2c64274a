package registry;

import java.util.HashMap;

/** Stand-in for the Flutter Firebase plugins' registry of plugins (not served): the map it keeps. */
public final class Registry {
    public static final HashMap entries = new HashMap();

    private Registry() {
    }
}

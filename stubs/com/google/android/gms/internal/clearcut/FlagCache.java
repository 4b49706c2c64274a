// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

import java.util.ArrayList;
import java.util.List;

/**
 * The clearcut copy of the Phenotype flag cache (play-services, not served by Maven Central), with
 * the fields DispatchingObserver (kind 1) clears: the cache's lock, the cached values, the
 * listeners' lock and the listeners.
 */
public class FlagCache {
    public final Object cacheLock = new Object();
    public volatile Object cachedValues;
    public final Object listenersLock = new Object();
    public final List<Object> listeners = new ArrayList<>();
}

// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag cache of play-services-measurement's Phenotype content provider (not served by Maven
 * Central), with the fields DispatchingObserver (kind 3) clears: the lock, the cached
 * values, the action run after clearing, and the listeners.
 */
public class FlagCache {
    public final Object cacheLock = new Object();
    public volatile Object cachedValues;
    public Runnable afterClear;
    public final List<Object> listeners = new ArrayList<>();
}

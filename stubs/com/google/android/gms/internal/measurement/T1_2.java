// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * The flag cache of play-services-measurement's Phenotype content provider (not served by Maven
 * Central), with the fields DispatchingObserver (kind 3) clears: e, the lock; f, the cached
 * values; c, run after clearing; g, the listeners.
 */
public class T1_2 {
    public final Object e = new Object();
    public volatile Object f;
    public Runnable c;
    public final List<Object> g = new ArrayList<>();
}

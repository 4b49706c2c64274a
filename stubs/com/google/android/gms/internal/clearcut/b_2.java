// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

import java.util.ArrayList;
import java.util.List;

/**
 * The clearcut copy of the Phenotype flag cache (play-services, not served by Maven Central), with
 * the fields DispatchingObserver (kind 1) clears: d, the cache lock; e, the cached values; f, the
 * listeners' lock; g, the listeners.
 */
public class b_2 {
    public final Object d = new Object();
    public volatile Object e;
    public final Object f = new Object();
    public final List<Object> g = new ArrayList<>();
}

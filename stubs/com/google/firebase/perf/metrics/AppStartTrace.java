// Stand-in for Firebase Performance's app start trace (not served by any reachable registry) under
// the field names that app.runtime.DispatchRunnable kind 5 uses.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    /** The first activity's resume time, once known. */
    public Object j;
    /** The app was started in the background. */
    public boolean s;
}

// Stand-in for Firebase Performance's app start trace (not served by any reachable registry) with
// the fields that app.runtime.DispatchRunnable kind 5 uses.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    /** The time the first activity was created, once known. */
    public Object onCreateTime;
    /** The app was started in the background. */
    public boolean isStartedFromBackground;
}

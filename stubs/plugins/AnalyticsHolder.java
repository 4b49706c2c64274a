// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package plugins;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHolder {
    public FirebaseAnalytics analytics;
}

// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.MeasurementClient;

public class FirebaseAnalytics {
    public final MeasurementClient client = new MeasurementClient();
}

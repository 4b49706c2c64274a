// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package com.google.android.gms.internal.measurement;

/** A "set user property" task of the measurement client. */
public class SetUserPropertyTask {
    public final MeasurementClient client;
    public final Object origin;
    public final String name;
    public final String value;
    public final boolean flag;

    public SetUserPropertyTask(MeasurementClient client, Object origin, String name, String value, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }
}

// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** The measurement client: runs the tasks handed to it. */
public class MeasurementClient {
    public final List<SetUserPropertyTask> tasks = new ArrayList<>();

    public void run(SetUserPropertyTask task) {
        // Only stores the task; the real client runs it.
        tasks.add(task);
    }
}

// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import jobs.JobEngine;

/** The job intent service: its job engine, its queued work, and the end of a run (c). */
public abstract class a_2 extends Service {
    public JobEngine a;
    public final List e = new ArrayList();
    public boolean running;

    public void c() {
        running = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

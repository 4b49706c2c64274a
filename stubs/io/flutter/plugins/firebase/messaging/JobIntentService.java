// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) as app.runtime.DispatchRunnable kinds 25 and 26 use it.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import jobs.JobEngine;

/** The plugin's job intent service: its job engine, its queued work, and the end of a run. */
public abstract class JobIntentService extends Service {
    public JobEngine compatJobEngine;
    public final List compatQueue = new ArrayList();
    public boolean running;

    public void processorFinished() {
        running = false;
    }

    /**
     * Always null here, unlike JobIntentService, which returns its job engine's binder when it has
     * one.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

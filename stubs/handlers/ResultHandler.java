// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package handlers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

import realtime.StreamClient;

/** Schedules a retry when the connection task failed. */
public class ResultHandler implements Continuation<List<Task<?>>, Object> {
    public final StreamClient client;
    public final int kind;
    public final Task connection;

    public ResultHandler(StreamClient client, int kind, Task connection) {
        this.client = client;
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public Object then(Task<List<Task<?>>> settled) {
        if (!connection.isSuccessful()) client.retryAfterBackoff();
        return null;
    }
}

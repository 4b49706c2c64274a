// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package handlers;

import async.Promise;
import realtime.StreamClient;

/** Schedules a retry when the connection task failed. */
public class ResultHandler implements java.util.function.Function<Promise, Object> {
    public final StreamClient client;
    public final int kind;
    public final Promise connection;

    public ResultHandler(StreamClient client, int kind, Promise connection) {
        this.client = client;
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public Object apply(Promise settled) {
        if (connection.future.isCompletedExceptionally()) client.retryAfterBackoff();
        return null;
    }
}

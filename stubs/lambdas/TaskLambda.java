// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package lambdas;

import async.Promise;
import realtime.StreamClient;

/** Opens the realtime connection once the installation id and token are known. */
public class TaskLambda implements java.util.function.Function<Promise, Promise> {
    public final StreamClient client;
    public final Promise idTask;
    public final Promise tokenTask;
    public final int kind;

    public TaskLambda(StreamClient client, Promise idTask, Promise tokenTask, int kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public Promise apply(Promise settled) {
        return Promise.completed(idTask.future.getNow(null) + ":" + tokenTask.future.getNow(null));
    }
}

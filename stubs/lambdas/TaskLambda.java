// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package lambdas;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import realtime.StreamClient;

/** Opens the realtime connection once the installation id and token are known. */
public class TaskLambda implements Continuation<List<Task<?>>, Task<Object>> {
    public final StreamClient client;
    public final Task idTask;
    public final Task tokenTask;
    public final int kind;

    public TaskLambda(StreamClient client, Task idTask, Task tokenTask, int kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> settled) {
        return Tasks.forResult(idTask.getResult() + ":" + tokenTask.getResult());
    }
}

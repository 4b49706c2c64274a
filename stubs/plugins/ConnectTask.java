// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package plugins;

import apps.AppInitializer;
import setup.FirebaseInit;
import setup.Result;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Reports the initialized app's name through the completion source. */
public class ConnectTask implements Runnable {
    public final FirebaseInit init;
    public final AppInitializer app;
    public final TaskCompletionSource source;
    public final int kind;

    public ConnectTask(FirebaseInit init, AppInitializer app, TaskCompletionSource source, int kind) {
        this.init = init;
        this.app = app;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.setResult(new Result(app.name));
    }
}

// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package installs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class InstallationsClient {
    public String id = "";
    public String token = "";

    public Task<String> getIdTask() {
        return Tasks.forResult(id);
    }

    public Task<String> getTokenTask() {
        return Tasks.forResult(token);
    }
}

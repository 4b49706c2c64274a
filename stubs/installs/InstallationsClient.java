// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package installs;

import async.Promise;

public class InstallationsClient {
    public String id = "";
    public String token = "";

    public Promise getIdTask() {
        return Promise.completed(id);
    }

    public Promise getTokenTask() {
        return Promise.completed(token);
    }
}

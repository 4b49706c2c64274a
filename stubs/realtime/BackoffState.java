// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package realtime;

import java.util.Date;

public class BackoffState {
    public Date endTime = new Date(0);
}

// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package store;

import java.util.ArrayList;
import java.util.List;

import sync.ExecutorHolder;

public class EventStore extends ExecutorHolder {
    public final List<Runnable> scheduled = new ArrayList<>();

    public void schedule(Runnable task) {
        scheduled.add(task);
        task.run();
    }
}

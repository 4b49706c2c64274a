// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package app.collect;

import java.util.concurrent.Future;

/** Waits for a task and returns its result (Tasks.await). */
public final class TaskAwaiter {
    public static Object await(Future<?> task) throws Exception {
        return task.get();
    }
}

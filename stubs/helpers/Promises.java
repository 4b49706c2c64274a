// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package helpers;

import java.util.concurrent.CompletableFuture;

import async.Promise;

public final class Promises {
    /** Completes once every task has completed, successfully or not. */
    public static Promise whenAllSettled(Promise... tasks) {
        CompletableFuture<?>[] futures = new CompletableFuture<?>[tasks.length];
        for (int i = 0; i < tasks.length; i++) futures[i] = tasks[i].future.handle((v, e) -> null);
        return new Promise(CompletableFuture.allOf(futures).thenApply(v -> (Object) null));
    }
}

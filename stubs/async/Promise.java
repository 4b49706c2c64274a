// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package async;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A task result: a CompletableFuture under the Tasks API names that the code uses. */
public class Promise {
    public final CompletableFuture<Object> future;

    public Promise(CompletableFuture<Object> future) {
        this.future = future;
    }

    public static Promise completed(Object value) {
        return new Promise(CompletableFuture.completedFuture(value));
    }

    public Promise thenCompose(Executor executor, java.util.function.Function<Promise, Promise> continuation) {
        return new Promise(future.handleAsync((value, error) -> this, executor)
                .thenCompose(done -> continuation.apply(done).future));
    }

    public Promise thenApply(Executor executor, java.util.function.Function<Promise, Object> continuation) {
        return new Promise(future.handleAsync((value, error) -> continuation.apply(this), executor));
    }
}

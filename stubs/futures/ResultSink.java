// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package futures;

import java.util.concurrent.CompletableFuture;

/** The completer of a future: success or failure, once. */
public class ResultSink {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean success(Object value) {
        return future.complete(value);
    }

    public boolean failure(Throwable error) {
        return future.completeExceptionally(error);
    }
}

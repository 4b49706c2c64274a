// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package core;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import futures.ResultSink;

public final class Futures {
    /** A future that the resolver completes through the ResultSink that it is handed. */
    public static CompletableFuture<Object> lazy(Function<ResultSink, Object> resolver) {
        ResultSink sink = new ResultSink();
        // A throwing resolver propagates here; CallbackToFutureAdapter fails the returned future
        // instead.
        resolver.apply(sink);
        return sink.future;
    }
}

// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package modifiers;

import java.util.function.Function;

import camera.callbacks.CaptureListener;
import futures.ResultSink;

/** Kind 10: hands the sink to the capture listener, which completes it on its first capture. */
public final class FutureResolver implements Function<ResultSink, Object> {
    public final int kind;
    public final Object owner;

    public FutureResolver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(ResultSink sink) {
        ((CaptureListener) owner).pending = sink;
        return "CaptureListener";
    }
}

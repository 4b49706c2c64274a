// Stand-in for a piece of the Flutter camera plugin merged into camera.callbacks.DispatchRunnable
// (kind 11), under the names that it uses: an error is handed to the capture's result.
package io.flutter.plugins.camera;

/** A plugin error: code, message, details. */
public class FlutterError extends RuntimeException {
    public final Object code;
    public final Object details;

    public FlutterError(Object code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

// Stand-in for a piece of the Flutter camera plugin merged into camera.callbacks.DispatchRunnable
// (kind 11), under the names that it uses: an error is handed to the capture's result.
package io.flutter.plugins.camera;

public class x_2 implements Q_2 {
    public FlutterError error;

    /** Fails the capture with the error. */
    public void F(FlutterError error) {
        this.error = error;
    }
}

// Stand-in for a piece of the Flutter camera plugin merged into camera.callbacks.DispatchRunnable
// (kind 11), under the names that it uses: an error is handed to the capture's result.
package io.flutter.plugins.camera;

public interface Q_2 {
}

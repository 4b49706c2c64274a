/*
 * The default override passes the three image strings on in the same order, so implementers handle
 * only onImagesCaptured.
 */
package liveness;

/** The oval camera's near, far and 3D-scan captures: the camera calls onCapturesFinished, the portrait activity implements onImagesCaptured. */
public interface FaceCaptureListener extends callbacks.FaceCaptureListener {
    void onImagesCaptured(String near, String far, String scan3d);

    @Override
    default void onCapturesFinished(String near, String far, String scan3d) {
        onImagesCaptured(near, far, scan3d);
    }
}

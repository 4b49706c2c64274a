/*
 * Renames the single callback: the three capture paths go on to onPortraitsCaptured in the same
 * order.
 */
package callback;

/** The oval camera's near, far and 3D-scan captures: the camera calls onCapturesFinished, the identity activity implements onPortraitsCaptured. */
public interface FaceCaptureListener extends callbacks.FaceCaptureListener {
    void onPortraitsCaptured(String near, String far, String scan3d);

    @Override
    default void onCapturesFinished(String near, String far, String scan3d) {
        onPortraitsCaptured(near, far, scan3d);
    }
}

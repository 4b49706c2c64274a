/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package callbacks;

/** The oval camera saved its near, far and 3D-scan captures (file paths). */
public interface FaceCaptureListener {
    void onCapturesFinished(String near, String far, String scan3d);
}

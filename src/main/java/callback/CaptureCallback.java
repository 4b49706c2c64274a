/*
 * A single-method interface that capture.CaptureCallback maps onto onCameraSwitched.
 */
package callback;

/** The capture screen asks to switch between the front and back camera. */
public interface CaptureCallback {
    void onSwitchCamera();
}

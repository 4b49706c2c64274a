/*
 * Adds onRetryCapture for the activity to implement.
 */
package camera;

/** The chip QR screen was confirmed: the identity activity takes the card front again, with the camera (callback.ConfirmListener sends onConfirm here). */
public interface RetryListener extends app.camera.ConfirmListener {
    void onRetryCapture();
}

/*
 * Connects both ConfirmListener interfaces to two named methods.
 */
package callback;

/** The identity flow's confirmations: the chip QR screen's onConfirm() takes the card front again, the face screen's onConfirm(value) (its support link) restarts the oval flow. */
public interface ConfirmListener extends callbacks.ConfirmListener, app.camera.ConfirmListener {
    void onRetryCapture();

    void onNextStep(String message);

    @Override
    default void onConfirm() {
        onRetryCapture();
    }

    /**
     * Replaces the default in callbacks.ConfirmListener that would call onConfirm(), so the value
     * reaches onNextStep and no retry happens.
     */
    @Override
    default void onConfirm(String value) {
        onNextStep(value);
    }
}

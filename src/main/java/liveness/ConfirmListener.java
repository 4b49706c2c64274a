/*
 * Both library callbacks forward by default: the no-argument one to onRetryClick, and the string
 * one to onCaptureRetry with the same string.
 */
package liveness;

/** The face screen's confirmations: onConfirm() goes back to capture, onConfirm(value) (the support link) restarts the oval capture. */
public interface ConfirmListener extends callbacks.ConfirmListener {
    void onRetryClick();

    void onCaptureRetry(String stage);

    @Override
    default void onConfirm() {
        onRetryClick();
    }

    @Override
    default void onConfirm(String value) {
        onCaptureRetry(value);
    }
}

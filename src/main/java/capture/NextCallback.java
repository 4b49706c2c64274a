/*
 * The default onNext only calls onRetryCapture, so implementers override onRetryCapture and not
 * onNext.
 */
package capture;

/** The portrait help screen is done: the help screen calls onNext, the activity goes back to capture in onRetryCapture. */
public interface NextCallback extends callback.NextCallback {
    void onRetryCapture();

    @Override
    default void onNext() {
        onRetryCapture();
    }
}

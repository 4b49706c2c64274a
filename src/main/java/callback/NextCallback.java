/*
 * A single no-argument callback that capture.NextCallback turns into onRetryCapture.
 */
package callback;

/** A help screen is done and the flow goes on. */
public interface NextCallback {
    void onNext();
}

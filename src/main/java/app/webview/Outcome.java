package app.webview;

import kotlin.Result.Failure;

/** Success or failure. */
public final class Outcome {
    public final Object result;
    /** The successful value, or null when the result is a failure. */
    public final Object value;
    public final Throwable exception;
    public final boolean isFailure;

    public Outcome(Object result) {
        this.result = result;
        // Only a Failure counts as failure; any other result, null included, becomes the success
        // value.
        boolean failed = result instanceof Failure;
        value = failed ? null : result;
        exception = failed ? ((Failure) result).exception : null;
        isFailure = failed;
    }
}

/*
 * An immutable value that PromptController.postError publishes, and both of its fields are final.
 */
package screenshot;

/** A biometric prompt's error: its code and message. */
public final class ErrorResult {
    public final int code;
    public final CharSequence message;

    public ErrorResult(int code, CharSequence message) {
        this.code = code;
        this.message = message;
    }
}

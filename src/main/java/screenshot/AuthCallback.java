/*
 * Both methods do nothing by default, so a subclass overrides only the outcomes it needs.
 */
package screenshot;

/** Receives a biometric prompt's outcome (androidx.biometric's internal callback listener, whose package-private original can't be extended here). */
public abstract class AuthCallback {
    public void onError(int code, CharSequence message) {
    }

    public void onSuccess(SuccessResult result) {
    }
}

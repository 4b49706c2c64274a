/*
 * Holds the prompt's flags and its live data, and results reach observers through updateValue.
 */
package screenshot;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A biometric prompt's state (androidx.biometric's view model): what it allows and the results it posts. */
public class PromptController {
    public boolean confirmingCredential;
    public boolean showing;
    public int authenticators;
    public MutableLiveData resultData;
    public MutableLiveData errorData;

    public int getAuthenticators() {
        return authenticators;
    }

    public void postError(ErrorResult error) {
        // The error live data is created lazily, on the first error posted.
        if (errorData == null) {
            errorData = new MutableLiveData();
        }
        updateValue(errorData, error);
    }

    /** Sets the value on the main thread, posts it from any other. */
    public static void updateValue(MutableLiveData data, Object value) {
        // setValue works only on the main thread. postValue hands the value over later, and
        // several posts made before it runs keep only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}

/*
 * Stores the view provider that the splash screen library passes on exit, in a public field for
 * other code to read.
 */
package R6;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

/**
 * The splash screen's exit listener: it keeps the view provider that the system hands over, so the
 * overlay can fade its view and remove it once Flutter's first frame is on screen.
 */
public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    /** The SplashScreenViewProvider, once the splash screen exits. */
    public SplashScreenViewProvider viewProvider;

    @Override
    public void onSplashScreenExit(SplashScreenViewProvider provider) {
        // Each exit overwrites the field, and until the first exit it is null, so readers must
        // check for null.
        viewProvider = provider;
    }
}

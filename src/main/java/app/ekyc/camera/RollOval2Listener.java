/*
 * Gives a Lottie property a tint filter in the eKYC animation colour, resolved from the owning
 * fragment's resources. Its code is the same as RollOval1Listener's, so the two can tint different
 * layers alike. getValue reads nothing from the frame info it is given.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Color filter provider - resolves the animation color resource
public final class RollOval2Listener implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    /**
     * Only its context is read, and the fragment stays referenced for as long as Lottie holds this
     * callback.
     */
    public final OvalScanFragment owner;

    public RollOval2Listener(OvalScanFragment owner) {
        this.owner = owner;
    }

    /**
     * Resolves the animation colour on every call. Calling it while the fragment is detached
     * throws from requireContext.
     */
    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context context = owner.requireContext();
        int colorRes = R.color.colorEKYCAnimation;
        int color = ContextCompat.getColor(context, colorRes);

        // SRC_ATOP keeps the drawable's alpha, so only its visible shape takes the colour.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        // A fresh filter is built on each call, so every frame gets a new object with the same
        // colour.
        return new PorterDuffColorFilter(color, mode);
    }
}

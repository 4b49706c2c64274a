/*
 * Supplies a Lottie animation property with a colour filter that tints it in the eKYC animation
 * colour. The colour comes from resources through the owning fragment's context. Lottie passes
 * frame info to getValue, but it is not read, so every frame gets the same tint.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Color filter provider - resolves the animation color resource
public final class RollOval1Listener implements SimpleLottieValueCallback<android.graphics.ColorFilter>{
    /**
     * Used only for its context, and held for as long as the animation keeps this callback.
     */
    public final OvalScanFragment owner;

    public RollOval1Listener(OvalScanFragment owner) {
        this.owner = owner;
    }

    /**
     * Builds a new tint filter each call. The owner fragment must be attached, or requireContext
     * throws.
     */
    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context context = owner.requireContext();
        int colorRes = R.color.colorEKYCAnimation;
        // ContextCompat.getColor resolves the resource against the context's theme, and the result
        // is never cached between calls.
        int color = ContextCompat.getColor(context, colorRes);

        // SRC_ATOP tints within the drawable's existing alpha rather than filling its bounds.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

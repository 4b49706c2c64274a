/*
 * Supplies a Lottie color filter that tints the animation property it is registered on with
 * colorEKYCBackgroundMain. getValue ignores the frame info and resolves the color through the
 * owning OvalScanFragment's context on every call, so it needs that fragment attached.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Background color filter provider - resolves the main background color resource
public final class BackgroundListener implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    public final OvalScanFragment owner;

    public BackgroundListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context context = owner.requireContext();
        int colorRes = R.color.colorEKYCBackgroundMain;
        int color = ContextCompat.getColor(context, colorRes);

        // Apply source-atop blend mode for proper compositing
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        // SRC_ATOP paints the color only over pixels the layer already draws, keeping the layer's
        // shape and alpha.
        return new PorterDuffColorFilter(color, mode);
    }
}

/*
 * Supplies a Lottie color filter that paints the registered property with colorEKYCBackgroundMain.
 * getValue ignores the frame info and looks the color up through the owning fragment's context on
 * every call, which needs that fragment attached.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Color filter provider - resolves the main background color resource
public final class FinalShapeListener implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    public final OvalScanFragment owner;

    public FinalShapeListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context context = owner.requireContext();
        int colorRes = R.color.colorEKYCBackgroundMain; // Note: uses main background color
        int color = ContextCompat.getColor(context, colorRes);

        // SRC_ATOP draws the color only where the layer already has pixels, so the shape's outline
        // is kept.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

/*
 * Supplies a Lottie color filter that recolors the registered property with colorEKYCBorderOval,
 * using SRC_ATOP so the layer's shape and alpha are kept. The color is resolved through the owning
 * fragment's context on every call, so the fragment must be attached.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class WhiteOvalListener implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    public final OvalScanFragment owner;

    public WhiteOvalListener(OvalScanFragment ownerRef) {
        this.owner = ownerRef;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context ctx = owner.requireContext();
        int resolved = ContextCompat.getColor(ctx, R.color.colorEKYCBorderOval);
        return new PorterDuffColorFilter(resolved, PorterDuff.Mode.SRC_ATOP);
    }
}

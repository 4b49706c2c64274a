/*
 * Supplies a Lottie color filter that tints the property it is registered on with
 * colorEKYCAnimation. getValue ignores the frame info and resolves the color through the owning
 * fragment's context on every call, so the fragment must be attached.
 */
package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

// Color filter provider - resolves the animation color resource
public final class FeedbackColorListener implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    public final OvalScanFragment owner;

    public FeedbackColorListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        Context context = owner.requireContext();
        int colorRes = R.color.colorEKYCAnimation;
        int color = ContextCompat.getColor(context, colorRes);

        // SRC_ATOP keeps the layer's own shape and alpha and replaces only its color.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

/*
 * Tints Lottie animation layers with the colorEKYCAnimation resource colour, using SRC_ATOP so
 * only the pixels the layers draw take the colour while their alpha shape is kept.
 */
package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;
import com.telviren.idg.sdk.R;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class AnimationColorFilter implements SimpleLottieValueCallback<android.graphics.ColorFilter>
{

    public final FrontCaptureFragment fragment;

    public AnimationColorFilter(final FrontCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // The colour is resolved from the fragment's context on every call, so the fragment must
        // be attached whenever Lottie asks for a value.
        final Context context = this.fragment.getContext();
        return new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorEKYCAnimation), PorterDuff.Mode.SRC_ATOP);
    }
}

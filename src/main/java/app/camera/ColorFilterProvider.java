/*
 * Tints a Lottie animation for a RearCardFragment: each getValue call builds a new SRC_ATOP color
 * filter from the colorEKYCAnimation resource, read through the host fragment's context.
 */
package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import androidx.core.content.ContextCompat;

public final class ColorFilterProvider implements SimpleLottieValueCallback<android.graphics.ColorFilter> {
    public final RearCardFragment host;

    public ColorFilterProvider(RearCardFragment rearCardFragment) {
        this.host = rearCardFragment;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // requireContext throws IllegalStateException if the host fragment is detached when the
        // animation asks for a frame's filter.
        Context context = this.host.requireContext();
        return new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorEKYCAnimation), PorterDuff.Mode.SRC_ATOP);
    }
}

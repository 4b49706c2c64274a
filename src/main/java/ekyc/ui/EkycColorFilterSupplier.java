/*
 * Tints the loading animation built in BaseEkycActivity.showLoadingDialog, where it is registered
 * for every layer. Each getValue call resolves colorEKYCAnimation through the held activity and
 * wraps it in a SRC_ATOP PorterDuffColorFilter.
 */
package ekyc.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import com.airbnb.lottie.value.SimpleLottieValueCallback;

import androidx.core.content.ContextCompat;

public final class EkycColorFilterSupplier implements SimpleLottieValueCallback<android.graphics.ColorFilter>
{
    public final BaseEkycActivity activity;

    public EkycColorFilterSupplier(BaseEkycActivity baseEkycActivity) {
        activity = baseEkycActivity;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // SRC_ATOP draws the color only where the layer is already drawn, so shapes keep their
        // outline and alpha; the frame info is ignored, so the tint never changes between frames.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(
            ContextCompat.getColor(activity, R.color.colorEKYCAnimation),
            PorterDuff.Mode.SRC_ATOP
        );
        return porterDuffColorFilter;
    }
}

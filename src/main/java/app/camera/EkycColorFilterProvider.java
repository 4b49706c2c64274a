/*
 * Lottie value callback that tints animation layers with the colorEKYCAnimation color. It uses
 * SRC_ATOP, which keeps each layer's alpha and replaces its color.
 */
package app.camera;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.telviren.idg.sdk.R;

public final class EkycColorFilterProvider implements SimpleLottieValueCallback<android.graphics.ColorFilter> {

    public final QrScanFragment fragment;

    public EkycColorFilterProvider(QrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // A new filter is built on every call. requireContext throws if the fragment is not
        // attached.
        return new PorterDuffColorFilter(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorEKYCAnimation), PorterDuff.Mode.SRC_ATOP);
    }

}

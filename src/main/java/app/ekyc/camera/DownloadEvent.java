package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.SdkResources;

import colors.ColorResolver;
import colors.ColorResourceHolder;
import filters.ColorFilterProvider;

// Color filter provider - resolves the animation color resource
public final class DownloadEvent implements ColorFilterProvider{
    public final OvalScanFragment owner;

    public DownloadEvent(OvalScanFragment owner) {
        this.owner = owner;
    }

    /**
     * Builds a new tint filter each call. The owner fragment must be attached, or requireContext
     * throws.
     */
    @Override
    public final PorterDuffColorFilter getValue() {
        Context context = owner.requireContext();
        int colorRes = SdkResources.color.colorEKYCAnimation;
        Object instance = ColorResourceHolder.instance;
        int color = ColorResolver.resolve(context, colorRes);

        // SRC_ATOP tints within the drawable's existing alpha rather than filling its bounds.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.SdkResources;

import colors.ColorResolver;
import colors.ColorResourceHolder;
import filters.ColorFilterProvider;

/**
 * Tints with the oval border colour instead of the animation colour.
 */
public final class WhiteOvalListener implements ColorFilterProvider {
    public final OvalScanFragment owner;

    public WhiteOvalListener(OvalScanFragment ownerRef) {
        this.owner = ownerRef;
    }

    /**
     * The owner must be attached, since requireContext throws. The filter keeps the drawable's
     * alpha and replaces its colour.
     */
    @Override
    public final PorterDuffColorFilter getValue() {
        Context ctx = owner.requireContext();
        Object instance = ColorResourceHolder.instance;
        int resolved = ColorResolver.resolve(ctx, SdkResources.color.colorEKYCBorderOval);
        return new PorterDuffColorFilter(resolved, PorterDuff.Mode.SRC_ATOP);
    }
}

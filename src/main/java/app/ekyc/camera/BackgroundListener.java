package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.SdkResources;

import colors.ColorResolver;
import colors.ColorResourceHolder;
import filters.ColorFilterProvider;

// Background color filter provider - resolves the main background color resource
public final class BackgroundListener implements ColorFilterProvider {
    public final OvalScanFragment owner;

    public BackgroundListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    /**
     * Resolves the main background colour on each call. requireContext throws if the owner
     * fragment is detached.
     */
    @Override
    public final PorterDuffColorFilter getValue() {
        Context context = owner.requireContext();
        int colorRes = SdkResources.color.colorEKYCBackgroundMain;
        Object instance = ColorResourceHolder.instance;
        int color = ColorResolver.resolve(context, colorRes);

        // Apply source-atop blend mode for proper compositing
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

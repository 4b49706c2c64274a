package app.ekyc.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.SdkResources;

import colors.ColorResolver;
import colors.ColorResourceHolder;
import filters.ColorFilterProvider;

// Color filter provider - resolves the animation color resource
public final class DisplayListenerImpl implements ColorFilterProvider {
    public final OvalScanFragment owner;

    public DisplayListenerImpl(OvalScanFragment owner) {
        this.owner = owner;
    }

    /**
     * Resolves the animation colour on every call. Calling it while the fragment is detached
     * throws from requireContext.
     */
    @Override
    public final PorterDuffColorFilter getValue() {
        Context context = owner.requireContext();
        int colorRes = SdkResources.color.colorEKYCAnimation;
        Object instance = ColorResourceHolder.instance;
        int color = ColorResolver.resolve(context, colorRes);

        // SRC_ATOP keeps the drawable's alpha, so only its visible shape takes the colour.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return new PorterDuffColorFilter(color, mode);
    }
}

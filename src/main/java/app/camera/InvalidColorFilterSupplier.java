package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import callback.ColorFilterProvider;
import com.telviren.idg.sdk.SdkResources;
import compat.ColorResolver;
import compat.ColorResourceHolder;

public final class InvalidColorFilterSupplier implements ColorFilterProvider {

    public InvalidColorFilterSupplier(ResultUpdater fragment) {
        this.owner = fragment;
    }

    // --- Methods ---

    @Override
    public final PorterDuffColorFilter getValue() {
        // The color is resolved on every call from the current host context. SRC_ATOP tints only
        // pixels already drawn, keeping the animation's alpha.
        Context context = this.owner.fragment.requireHostContext();
        Object lock = ColorResourceHolder.lock;
        return new PorterDuffColorFilter(ColorResolver.resolveColor(context, SdkResources.color.colorEffectDocumentInvalid), PorterDuff.Mode.SRC_ATOP);
    }

    // --- Fields ---

    public final ResultUpdater owner;
}

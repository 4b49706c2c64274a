package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import color.ColorResolver;
import color.ColorResourceHolder;
import com.telviren.idg.sdk.R;
import filter.ColorFilterProvider;

/**
 * Tints an animation with the eKYC animation colour. SRC_ATOP paints only where the layer already
 * has pixels, so its transparency is kept.
 */
public final class AnimationColorFilter implements ColorFilterProvider
{

    public final FrontCaptureFragment fragment;

    public AnimationColorFilter(final FrontCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        final Context context = this.fragment.getContext();
        final int colorEKYCAnimation = R.color.colorEKYCAnimation;
        final Object holder = ColorResourceHolder.instance;
        return new PorterDuffColorFilter(ColorResolver.resolve(context, colorEKYCAnimation), PorterDuff.Mode.SRC_ATOP);
    }
}

package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;
import provider.ValueProvider;
import resources.ColorResolver;
import resources.ColorResourceHolder;

/**
 * Tints with colorEKYCAnimation in SRC_ATOP mode, so drawn pixels take that color while keeping
 * their own alpha. A new filter is built on every call.
 */
public final class ColorFilterProvider implements ValueProvider {
    public final RearCardFragment host;

    public ColorFilterProvider(RearCardFragment rearCardFragment) {
        this.host = rearCardFragment;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        Context context = this.host.M();
        int colorId = R.color.colorEKYCAnimation;
        Object lock = ColorResourceHolder.LOCK;
        return new PorterDuffColorFilter(ColorResolver.resolveColor(context, colorId), PorterDuff.Mode.SRC_ATOP);
    }
}

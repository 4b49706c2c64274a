package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import color.ColorResolver;
import color.ColorResourceHolder;
import com.telviren.idg.sdk.R;
import filter.ColorFilterProvider;

/**
 * Tints the feedback animation with the valid-document effect colour. SRC_ATOP paints only where
 * the layer already has pixels, so its transparency is kept.
 */
public final class ValidColorFilter implements ColorFilterProvider
{
    public final ValidityUpdater owner;

    public ValidColorFilter(final ValidityUpdater parent) {
        this.owner = parent;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        final Context context = this.owner.fragment.getContext();
        final int colorEffectDocumentValid = R.color.colorEffectDocumentValid;
        final Object holder = ColorResourceHolder.instance;
        return new PorterDuffColorFilter(ColorResolver.resolve(context, colorEffectDocumentValid), PorterDuff.Mode.SRC_ATOP);
    }
}

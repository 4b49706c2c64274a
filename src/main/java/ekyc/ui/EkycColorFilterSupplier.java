package ekyc.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.telviren.idg.sdk.R;

import graphics.ColorFilterProvider;

import ui.ColorResolver;

/**
 * Tints the loading animation with colorEKYCAnimation. SRC_ATOP keeps the drawable's alpha, so
 * only opaque areas are tinted.
 */
public final class EkycColorFilterSupplier implements ColorFilterProvider
{
    public final BaseEkycActivity activity;

    public EkycColorFilterSupplier(BaseEkycActivity baseEkycActivity) {
        activity = baseEkycActivity;
    }

    @Override
    public final PorterDuffColorFilter getValue() {
        // A new filter is built on every call, using the activity's current colour.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(
            ColorResolver.resolve(activity, R.color.colorEKYCAnimation),
            PorterDuff.Mode.SRC_ATOP
        );
        return porterDuffColorFilter;
    }
}

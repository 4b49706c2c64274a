/*
 * Tints every Lottie layer it is registered on with colorEffectDocumentInvalid using SRC_ATOP;
 * ValidityUpdater registers it for the invalid state and supplies the front-capture fragment.
 */
package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;
import com.telviren.idg.sdk.R;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class InvalidColorFilter implements SimpleLottieValueCallback<android.graphics.ColorFilter>
{
    public final ValidityUpdater owner;

    public InvalidColorFilter(final ValidityUpdater parent) {
        this.owner = parent;
    }

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // The fragment must be attached when Lottie asks for a value, since the colour is resolved
        // from its context each time.
        final Context context = this.owner.fragment.getContext();
        return new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorEffectDocumentInvalid), PorterDuff.Mode.SRC_ATOP);
    }
}

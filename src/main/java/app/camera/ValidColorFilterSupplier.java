/*
 * Supplies a Lottie color filter that tints every layer of an animation with the valid-document
 * effect color. SRC_ATOP replaces the drawn colors but keeps their alpha. ResultUpdater registers
 * it on the fragment's feedback animation, and each getValue call resolves the color again through
 * the fragment's context.
 */
package app.camera;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.telviren.idg.sdk.R;
import androidx.core.content.ContextCompat;

public final class ValidColorFilterSupplier implements SimpleLottieValueCallback<android.graphics.ColorFilter> {

    public ValidColorFilterSupplier(ResultUpdater fragment) {
        this.owner = fragment;
    }

    // --- Methods ---

    @Override
    public final PorterDuffColorFilter getValue(com.airbnb.lottie.value.LottieFrameInfo<android.graphics.ColorFilter> frameInfo) {
        // requireContext throws if the fragment has been detached by the time Lottie requests a
        // frame value.
        Context context = this.owner.fragment.requireContext();
        return new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorEffectDocumentValid), PorterDuff.Mode.SRC_ATOP);
    }

    // --- Fields ---

    public final ResultUpdater owner;
}

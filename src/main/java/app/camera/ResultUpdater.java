/*
 * A Runnable that switches a RearCardFragment's bottom area from the guide text to the feedback
 * block, then paints the feedback text, the four overlay corners and the feedback animation in the
 * valid or invalid palette chosen by isValid. A valid result also shows the capture button, and an
 * invalid result hides it. It touches views, so it must run on the UI thread. The animation tint
 * comes from ValidColorFilterSupplier or InvalidColorFilterSupplier, which read the same color
 * resources through this object's fragment.
 */
package app.camera;

import android.view.View;

import com.telviren.idg.sdk.R;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;

public final class ResultUpdater implements Runnable {

    public ResultUpdater(RearCardFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.isValid = flag;
    }

    // --- Methods ---

    @Override
    public final void run() {
        this.fragment.guideBottomText.setVisibility(View.GONE);
        this.fragment.feedbackLayout.setVisibility(View.VISIBLE);
        if (this.isValid) {
            this.fragment.feedbackText.setTextColor(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
            // So sánh màu hiệu ứng với màu trong suốt (bỏ qua kênh alpha)
            String effectColorHex = String.format("#%06X", this.fragment.getResources().getColor(R.color.colorEffectDocumentValid) & 0x00FFFFFF);
            String transparentColorHex = String.format("#%06X", this.fragment.getResources().getColor(R.color.colorEkycTransparent) & 0x00FFFFFF);
            // An effect color that differs from the transparent color tints the corners itself. An
            // equal one is treated as having no effect: the corners take the content color and the
            // animation is hidden with alpha 0.
            if (!effectColorHex.equals(transparentColorHex)) {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentValid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentValid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentValid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentValid));
            } else {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
                this.fragment.feedbackAnimation.setAlpha(0f);
            }
            this.fragment.captureButton.setVisibility(View.VISIBLE);
            // The tint callback is added even when the animation was just hidden, so it still
            // applies if alpha is raised later.
            fragment.feedbackAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ValidColorFilterSupplier(this));
        } else {
            this.fragment.feedbackText.setTextColor(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
            this.fragment.captureButton.setVisibility(View.GONE);
            // Same RGB-only comparison as in the valid branch, this time against the invalid
            // effect color.
            String effectColorHex = String.format("#%06X", this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid) & 0x00FFFFFF);
            String transparentColorHex = String.format("#%06X", this.fragment.getResources().getColor(R.color.colorEkycTransparent) & 0x00FFFFFF);
            if (!effectColorHex.equals(transparentColorHex)) {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
            } else {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.feedbackAnimation.setAlpha(0f);
            }
            // Registers the invalid tint over every layer ("**") of the feedback animation.
            fragment.feedbackAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new InvalidColorFilterSupplier(this));
        }
    }

    // --- Fields ---

    public final RearCardFragment fragment;
    /**
     * Set once in the constructor; it picks the palette and whether the capture button is shown.
     */
    public final boolean isValid;
}

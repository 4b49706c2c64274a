/*
 * Switches the front-capture feedback between its valid and invalid looks, and must run on the UI
 * thread because it changes views. Both states hide the bottom guide text and show the feedback
 * layout. A valid frame gets the valid text colour, the fragment's overlay colour, a visible
 * capture button and a ValidColorFilter on the animation. An invalid frame hides the capture
 * button, tints the four overlay corners and attaches an InvalidColorFilter.
 */
package app.camera;

import android.view.View;

import com.telviren.idg.sdk.R;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;

public final class ValidityUpdater implements Runnable {

    public final FrontCaptureFragment fragment;
    public final boolean valid;

    public ValidityUpdater(final FrontCaptureFragment fragment, final boolean valid) {
        this.fragment = fragment;
        this.valid = valid;
    }

    @Override
    public final void run() {
        this.fragment.guideBottomText.setVisibility(View.GONE);
        this.fragment.feedbackLayout.setVisibility(View.VISIBLE);
        if (this.valid) {
            this.fragment.feedbackText.setTextColor(this.fragment.getResources().getColor(R.color.colorContentDocumentValid));
            this.fragment.applyOverlayColor();
            this.fragment.captureButton.setVisibility(View.VISIBLE);
            // KeyPath("**") matches every layer of the animation.
            this.fragment.feedbackAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ValidColorFilter(this));
        } else {
            this.fragment.feedbackText.setTextColor(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
            this.fragment.captureButton.setVisibility(View.GONE);
            // a transparent effect colour falls back to the content colour and hides the animation
            if (!String.format("#%06X", 16777215 & this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid)).equals(String.format("#%06X", 16777215 & this.fragment.getResources().getColor(R.color.colorEkycTransparent)))) {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorEffectDocumentInvalid));
            } else {
                this.fragment.overlayBottomRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayTopRight.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayTopLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                this.fragment.overlayBottomLeft.setColorFilter(this.fragment.getResources().getColor(R.color.colorContentDocumentInvalid));
                // With the fallback colour the animation is hidden by alpha 0, though its filter
                // is still attached below.
                this.fragment.feedbackAnimation.setAlpha(0.0f);
            }
            this.fragment.feedbackAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new InvalidColorFilter(this));
        }
    }
}

/*
 * Runs on every animation frame and casts target by kind, so target must be a HelpOvalFragment for
 * kind 3 and a View for every other kind.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.View;

import app.ekyc.camera.HelpOvalFragment;

/**
 * Animation update listeners, picked by kind. Kind 3: once the oval guide animation has played
 * to its end, the understand button of HelpOvalFragment shows. Kind 5: the animated value is the
 * alpha of the view.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every kind other than 3 takes the alpha branch, which needs Float animated values. A
        // null target in that branch is ignored.
        if (kind == 3) {
            HelpOvalFragment fragment = (HelpOvalFragment) target;
            // The fraction reaches 1 only on the final frame, so the layout is shown once the
            // animation completes. A null layout is skipped.
            if (animation.getAnimatedFraction() >= 1f && fragment.understandLayout != null) {
                fragment.understandLayout.setVisibility(View.VISIBLE);
            }
        } else if (target != null) {
            ((View) target).setAlpha((Float) animation.getAnimatedValue());

        }
    }
}

/*
 * Drives LoadingFragment's progress bar from the animator's integer values. Within 50 of the
 * maximum it pauses the fade animator, and at exactly the maximum it switches to the
 * failed-liveness screen: status text, the fail animation played once, the complete button shown
 * and the progress bar faded out.
 */
package app.ekyc.camera;

import android.animation.ValueAnimator;
import android.view.View;

import com.telviren.idg.sdk.R;

/** Update progress giả liveness. */
public final class FakeLivenessAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingFragment owner;

    public FakeLivenessAnimListener(LoadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with integer values; any other type throws
        // ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        owner.loadingProgress.setProgress(value);

        // For example, with max 1000, every update from 950 onward calls pause again.
        if (value >= owner.loadingProgress.getMax() - 50) {
            owner.fadeAnimator.pause();
        }
        // The final screen appears only if the animator emits the maximum exactly.
        if (value == owner.loadingProgress.getMax()) {
            owner.statusText.clearAnimation();
            owner.statusText.setText("Fake Liveness");
            owner.statusAnimation.setAnimation(R.raw.fail_liveness);
            owner.statusText.animate().alpha(1.0f).setDuration(1000L).start();
            owner.statusAnimation.setRepeatCount(0);
            owner.statusAnimation.setSpeed(1.0f);
            owner.statusAnimation.playAnimation();
            owner.completeButton.setVisibility(View.VISIBLE);
            owner.loadingProgress.animate().alpha(0.0f).setDuration(500L);
        }
    }
}

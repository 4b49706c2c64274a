/*
 * Stops the fragment's scan animation whenever its current frame falls in a pause window, leaving
 * setMode to jump past the window and resume.
 */
package app.ekyc.camera;

import android.animation.ValueAnimator;
import android.util.Log;

import com.telviren.idg.sdk.utils.SDKEnum.ModeVersionFaceOval;
import com.telviren.idg.sdk.utils.SdkConfig;

public final class FramePauseListener implements ValueAnimator.AnimatorUpdateListener {
    public final OvalScanFragment fragment;

    public FramePauseListener(OvalScanFragment fragment) {
        this.fragment = fragment;
    }

    // Pauses the scan animation when it reaches fixed frame ranges.
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int frame = fragment.animationView.getFrame();
        // setMode(1) resumes from frame 26 and setMode(2) from 119, each just past one of these
        // windows, so playback is not stopped again at once.
        if (frame >= 19 && frame < 25) {
            Log.d("jdoe", "pause");
            fragment.animationView.pauseAnimation();
        }
        if (frame >= 112 && frame < 118) {
            Log.d("jdoe", "pause");
            fragment.animationView.pauseAnimation();
        }
        if (SdkConfig.modeVersionFaceOval == ModeVersionFaceOval.FACE_FAR.getValue()) {
            if (frame >= 58 && frame < 64) {
                fragment.animationView.pauseAnimation();
            }
        }
    }
}

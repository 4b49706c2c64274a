/*
 * Handles clicks on a RearCardFragment's buttons by reading and driving that fragment's public
 * state: its next button, background handler, listener, bitmaps, and the host activity's rear
 * camera fragment. Next either posts work to the background handler, calls processCapturedImages
 * directly, or passes both bitmaps to the listener, depending on SdkConfig flags. Repeat drops the
 * bitmaps and restarts detection at step 1. Back and force-exit use the activity's back handling,
 * and capture starts a CameraWorker on a new thread. Every click except a double click ends with
 * recordClick.
 */
package app.camera;

import app.runtime.DispatchRunnable;

import android.view.View;

import com.telviren.idg.sdk.R;
import ekyc.ui.BaseEkycActivity;

public final class ButtonClickListener implements android.view.View.OnClickListener {

    public ButtonClickListener(RearCardFragment fragment) {
        this.fragment = fragment;
    }

    // --- Methods ---

    @Override
    public void onClick(View v) {
        // A double click returns before any action and before recordClick.
        if (this.fragment.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnNext) {
            // Next is disabled first so a second tap cannot start processing again while this one
            // is under way.
            this.fragment.nextButton.setEnabled(false);
            if (com.telviren.idg.sdk.utils.SdkConfig.enableImageProcessing) {
                if (this.fragment.backgroundHandler != null) {
                    this.fragment.backgroundHandler.post(new DispatchRunnable(9, this));
                } else {
                    // Without a background handler, processing runs on the UI thread inside this
                    // click.
                    RearCardFragment.processCapturedImages(this.fragment);
                }
            } else if (this.fragment.listener != null) {
                ((BitmapCallback) this.fragment.listener).onImagesCaptured(this.fragment.frameBitmap, this.fragment.previewBitmap);
            }
            if (com.telviren.idg.sdk.utils.SdkConfig.flushFramesOnNext) {
                this.fragment.getHostActivity().rearFragment.flushFrames();
            }
        } else if (id == R.id.btnRepeat) {
            this.fragment.recycleBitmaps();
            this.fragment.getHostActivity().rearFragment.setDetecting(true);
            this.fragment.showStep(1);
        } else if (id == R.id.btnForceExit
                || id == R.id.btnBack) {
            if (this.fragment.getActivity() != null && this.fragment.getActivity() instanceof BaseEkycActivity) {
                ((BaseEkycActivity) this.fragment.getActivity()).onBackPressed();
            }
        } else if (id == R.id.btnCapture) {
            if (this.fragment.getHostActivity() != null) {
                Camera2Fragment camera = this.fragment.getHostActivity().rearFragment;
                new Thread(new CameraWorker(camera, 1)).start();
            }
        }
        this.fragment.recordClick(v);
    }

    // --- Fields ---

    public final RearCardFragment fragment;

}

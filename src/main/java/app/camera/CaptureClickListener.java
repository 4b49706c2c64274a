/*
 * Routes front-capture button clicks to the parent fragment and to the host activity's rear camera
 * fragment. Next passes the captured bitmaps on and prepares the rear fragment, Repeat recycles
 * the bitmaps and returns to step 1 with detection on, Back and Force exit defer to the activity,
 * and Capture starts a still capture on a new thread.
 */
package app.camera;

import android.view.View;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import app.runtime.DispatchRunnable;
import ekyc.ui.BaseEkycActivity;

/**
 * Handles the front-capture buttons. Double clicks are ignored, and every other click reaches
 * recordClick whether or not its id matched.
 */
public final class CaptureClickListener implements View.OnClickListener {

    public final FrontCaptureFragment parent;

    public CaptureClickListener(final FrontCaptureFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final View view) {
        if (!this.parent.isDoubleClick()) {
            final int id = view.getId();
            if (id == R.id.btnNext) {
                // Disabled first so further taps cannot submit the same images again while they
                // are processed.
                parent.nextButton.setEnabled(false);
                // With useHandler, processing is posted to the background handler when one exists
                // and otherwise runs here on the click thread; without it the bitmaps go straight
                // to the result listener, which must implement ImagesCallback.
                if (SdkConfig.useHandler) {
                    if (parent.backgroundHandler != null) {
                        parent.backgroundHandler.post(new DispatchRunnable(14, this));
                    } else {
                        FrontCaptureFragment.processCapturedCards(this.parent);
                    }
                } else if (this.parent.resultListener != null) {
                    ((ImagesCallback) this.parent.resultListener).onFrontImagesCaptured(this.parent.sourceBitmap, this.parent.validationBitmap);
                }
                // Passports and driver licences only flush queued frames when flushing is enabled;
                // every other document type turns rear detection back on.
                if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue() || SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    if (SdkConfig.flushFramesEnabled) {
                        this.parent.getHostActivity().rearFragment.flushFrames();
                    }
                } else {
                    this.parent.getHostActivity().rearFragment.setDetecting(true);
                    this.parent.getHostActivity().rearFragment.facing = 1;
                }
            } else if (id == R.id.btnRepeat) {
                this.parent.recycleBitmaps();
                this.parent.getHostActivity().rearFragment.setDetecting(true);
                this.parent.applyStep(1);
            } else if (id == R.id.btnForceExit || id == R.id.btnBack) {
                if (this.parent.getActivity() != null && this.parent.getActivity() instanceof BaseEkycActivity) {
                    ((BaseEkycActivity) this.parent.getActivity()).onBackPressed();
                }
            } else if (id == R.id.btnCapture && this.parent.getHostActivity() != null) {
                final Camera2Fragment rearFragment = this.parent.getHostActivity().rearFragment;
                // Mode 1 is non-zero, so the worker takes a still capture; each tap starts its own
                // thread.
                new Thread(new CameraWorker(rearFragment, 1)).start();
            }
            this.parent.recordClick(view);
        }
    }
}

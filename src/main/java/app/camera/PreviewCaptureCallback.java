/*
 * Drives a still-capture sequence from each completed capture result. It uses the fragment's
 * captureCount field as a state shared with the code that starts the sequence. State 1 waits for
 * autofocus to lock, state 2 waits for auto-exposure to enter precapture, and state 3 waits for it
 * to leave precapture. States 1 and 3 end by calling takePicture. Any value other than 1, 2 or 3
 * leaves captureCount unchanged.
 */
package app.camera;

import app.runtime.DispatchRunnable;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.telviren.idg.sdk.utils.SDKEnum;

public final class PreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CameraFragment fragment;

    public PreviewCaptureCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    // Advances the focus / precapture / still capture sequence from the reported AF and AE states.
    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        int state = this.fragment.captureCount;
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    Integer aeState = totalCaptureResult.get(CaptureResult.CONTROL_AE_STATE);
                    // A null AE state counts as reached, as do PRECAPTURE and FLASH_REQUIRED. For
                    // example, CONVERGED returns here and waits for a later result.
                    if (aeState != null && aeState.intValue() != CaptureResult.CONTROL_AE_STATE_PRECAPTURE && aeState.intValue() != CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        return;
                    }
                    this.fragment.captureCount = 3;
                    return;
                }
                if (state != 3) {
                    return;
                }
                Integer aeState = totalCaptureResult.get(CaptureResult.CONTROL_AE_STATE);
                // While AE stays in PRECAPTURE, a task is posted to the UI thread and the state
                // remains 3. Any other AE state, null included, sets 4 and takes the picture.
                if (aeState != null && aeState.intValue() == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    if (this.fragment.getActivity() != null) {
                        this.fragment.getActivity().runOnUiThread(new DispatchRunnable(11, this));
                    }
                    return;
                }
                this.fragment.captureCount = 4;
            } else {
                Integer afState = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
                // A null AF state skips the focus checks and reaches takePicture with captureCount
                // left at 1.
                if (afState != null) {
                    // AF 4 and 5 are FOCUSED_LOCKED and NOT_FOCUSED_LOCKED. Any other AF state
                    // waits for a later result, as the focus is not locked yet.
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState.intValue() || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState.intValue()) {
                        Integer aeState = totalCaptureResult.get(CaptureResult.CONTROL_AE_STATE);
                        // With focus locked, a null or CONVERGED AE state takes the picture at
                        // once with state 4. Any other AE state starts a precapture metering run.
                        if (aeState != null && aeState.intValue() != CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            try {
                                // The trigger is set on the shared preview builder, so it stays in
                                // every later request built from it until changed.
                                this.fragment.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                                // The state moves to 2 before capture() is sent, so the result
                                // arriving on the background handler finds the new state.
                                this.fragment.captureCount = 2;
                                CameraCaptureSession session = this.fragment.mCaptureSession;
                                if (session != null) {
                                    session.capture(this.fragment.mPreviewRequestBuilder.build(), this.fragment.mCaptureCallback, this.fragment.mBackgroundHandler);
                                }
                                return;
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                    this.fragment.captureCount = 4;
                }
            }
            // This is reached from state 3, or from state 1 when focus is locked and AE is
            // converged or null, each after setting 4. It is also reached from state 1 with a null
            // AF state.
            this.fragment.takePicture();
            return;
        }
        int currentUiState = BaseFragment.currentUiState;
        SDKEnum.UIFragmentEnum.INIT.getValue();
    }
}

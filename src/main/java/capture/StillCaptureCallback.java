package capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

import app.camera.CameraFragment;

/** After a still capture of the portrait camera, its repeating preview starts again. */
public final class StillCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final int kind;
    public final CameraFragment fragment;

    public StillCaptureCallback(int kind, CameraFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        if (fragment.mCaptureSession == null || fragment.mPreviewRequestBuilder == null) return;
        try {
            fragment.mCaptureSession.setRepeatingRequest(fragment.mPreviewRequestBuilder.build(), fragment.mCaptureCallback, fragment.mBackgroundHandler2);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e("StillCaptureCallback", "Cannot restart the preview", e);
        }
    }
}

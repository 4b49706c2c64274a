/*
 * Camera2 session callback for the portrait camera. Once the session is configured it is stored on
 * the fragment, continuous-picture autofocus is set on the shared preview builder, and the
 * repeating preview request starts with the fragment's capture callback on its background handler.
 * A failed configuration is only logged.
 */
package app.session;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import app.camera.CameraFragment;

/**
 * The preview session of the portrait camera (app.camera.CameraFragment): once configured it is
 * kept on the fragment and its repeating preview request starts, with continuous auto focus.
 */
public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final int kind;
    public final CameraFragment fragment;

    public SessionStateCallback(int kind, CameraFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The camera may have closed while the session was being set up, and then the session is
        // neither kept nor started.
        if (fragment.mCameraDevice == null) return;
        // Stored before the preview starts, so the fragment holds the session even if
        // setRepeatingRequest throws.
        fragment.mCaptureSession = session;
        try {
            fragment.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Repeats until the session closes or another repeating request replaces it.
            session.setRepeatingRequest(fragment.mPreviewRequestBuilder.build(), fragment.mCaptureCallback, fragment.mBackgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e("SessionStateCallback", "Cannot start the preview", e);
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // Nothing is retried here, so no preview runs after a failed configuration.
        Log.e("SessionStateCallback", "Capture session configuration failed");
    }
}

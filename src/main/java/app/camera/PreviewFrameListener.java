/*
 * Camera preview callback bound to a CameraPreviewFragment. It receives each frame and does
 * nothing with it.
 */
package app.camera;

import android.hardware.Camera;

public final class PreviewFrameListener implements Camera.PreviewCallback {
    public final CameraPreviewFragment fragment;

    public PreviewFrameListener(CameraPreviewFragment cameraPreviewFragment) {
        fragment = cameraPreviewFragment;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // Preview frames are ignored.
    }
}

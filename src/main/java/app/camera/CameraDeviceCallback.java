/*
 * Handles state changes of the camera device opened for a CameraFragment. Every callback first
 * releases the fragment's mCameraOpenCloseLock, which CameraOpenTask takes before calling
 * openCamera. On disconnect or error the device is closed and the fragment's reference is cleared.
 * On open the device is stored and, when the texture view and preview size are ready, a new
 * preview capture session is built with SessionStateCallback receiving its result on the
 * background handler.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import app.session.SessionStateCallback;

import java.util.Arrays;

public final class CameraDeviceCallback extends CameraDevice.StateCallback {

    public final CameraFragment fragment;

    public CameraDeviceCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        // The permit is returned before anything else, so the next open attempt does not wait out
        // its timeout.
        this.fragment.mCameraOpenCloseLock.release();
        cameraDevice.close();
        this.fragment.mCameraDevice = null;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int error) {
        this.fragment.mCameraOpenCloseLock.release();
        cameraDevice.close();
        this.fragment.mCameraDevice = null;
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice cameraDevice) {
        this.fragment.mCameraOpenCloseLock.release();
        this.fragment.mCameraDevice = cameraDevice;
        // The device stays stored even when no session is made because the view or preview size is
        // not ready yet.
        if (cameraDevice == null || !this.fragment.mTextureView.isAvailable() || this.fragment.previewSize == null) {
            return;
        }
        try {
            // An earlier session is closed first, since a device keeps only one active capture
            // session.
            CameraCaptureSession cameraCaptureSession = this.fragment.mCaptureSession;
            if (cameraCaptureSession != null) {
                cameraCaptureSession.close();
                this.fragment.mCaptureSession = null;
            }
            SurfaceTexture surfaceTexture = this.fragment.mTextureView.getSurfaceTexture();
            // This is set before the texture is wrapped in a Surface, so preview buffers take
            // previewSize's width and height.
            surfaceTexture.setDefaultBufferSize(this.fragment.previewSize.getWidth(), this.fragment.previewSize.getHeight());
            // Only the preview surface is added as a target, not the image reader.
            this.fragment.mPreviewRequestBuilder = this.fragment.mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = new Surface(surfaceTexture);
            this.fragment.mPreviewRequestBuilder.addTarget(surface);
            SessionStateCallback sessionCallback = new SessionStateCallback(3, this.fragment);
            // Both surfaces must be declared when the session is created, because later requests
            // can only target surfaces configured here.
            this.fragment.mCameraDevice.createCaptureSession(Arrays.asList(surface, this.fragment.mImageReader.getSurface()), sessionCallback, this.fragment.mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}

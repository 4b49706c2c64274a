/*
 * Opens the fragment's camera for a given view width and height, then turns the flash off on the
 * running preview. It applies the view transform first, then takes mCameraOpenCloseLock.
 * CameraDeviceCallback releases that lock when the device opens, fails or disconnects, and each
 * early exit here releases it itself. When no camera id is known, it asks the fragment to set up
 * outputs and, if there is still no id, shows a notice on the UI thread.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;

import com.telviren.idg.sdk.R;

import imageproc.ToastDialogTask;

import java.util.concurrent.TimeUnit;

public final class CameraOpenTask implements Runnable {

    public final CameraFragment fragment;

    public final int width;

    public final int height;

    public CameraOpenTask(CameraFragment cameraFragment, int width, int height) {
        this.fragment = cameraFragment;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraFragment.configureTransform(this.fragment, this.width, this.height);
        Activity activity = this.fragment.getActivity();
        CameraManager cameraManager = (CameraManager) (activity == null ? null : activity.getSystemService(Context.CAMERA_SERVICE));
        try {
            // If no permit is free within 2500 ms, run() fails with a RuntimeException instead of
            // opening.
            if (!this.fragment.mCameraOpenCloseLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            // With no camera service there is no open call and so no device callback, so the
            // permit is given back here.
            if (cameraManager == null) {
                this.fragment.mCameraOpenCloseLock.release();
                return;
            }
            if (this.fragment.mCameraId == null) {
                this.fragment.setUpCameraOutputs();
                // If mCameraId is still null after setUpCameraOutputs, the broken-camera notice is
                // posted to the UI thread and the open is abandoned.
                if (this.fragment.mCameraId == null && this.fragment.getActivity() != null) {
                    androidx.fragment.app.FragmentActivity hostActivity = this.fragment.getActivity();
                    String message = this.fragment.getResources().getString(R.string.notice_camera_broken);
                    hostActivity.runOnUiThread(new ToastDialogTask(hostActivity, message));
                    this.fragment.mCameraOpenCloseLock.release();
                    return;
                }
            }
            this.fragment.mMediaRecorder = new MediaRecorder();
            // openCamera returns at once. The device arrives later through mStateCallback on
            // mBackgroundHandler.
            cameraManager.openCamera(this.fragment.mCameraId, this.fragment.mStateCallback, this.fragment.mBackgroundHandler);
            // The 200 ms pause gives the device callback time to create mPreviewRequestBuilder and
            // mCaptureSession. If either is still null, the flash setting below is skipped.
            Thread.sleep(200L);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // No device callback comes after a failed open, so the lock is released here.
            this.fragment.mCameraOpenCloseLock.release();
            return;
        } catch (InterruptedException e) {
            // An interruption in either tryAcquire or the sleep is wrapped and rethrown unchecked.
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
        try {
            CaptureRequest.Builder builder = this.fragment.mPreviewRequestBuilder;
            if (builder != null) {
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                CameraCaptureSession cameraCaptureSession = this.fragment.mCaptureSession;
                if (cameraCaptureSession != null) {
                    // The repeating preview request is replaced so the flash-off setting takes
                    // effect. The null callback and handler mean its results are not reported.
                    cameraCaptureSession.setRepeatingRequest(this.fragment.mPreviewRequestBuilder.build(), null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

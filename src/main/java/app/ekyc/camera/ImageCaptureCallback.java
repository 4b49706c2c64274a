package app.ekyc.camera;

import app.collect.RotationUtils;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Build;
import android.util.Log;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Pairs each completed still capture with its image from the shared queue, saves it, optionally
 * writes the 3D scan, then hands the next step to the UI thread.
 */
public final class ImageCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final ArrayBlockingQueue imageQueue;
    public final CameraFragment cameraFragment;

    public ImageCaptureCallback(CameraFragment cameraFragment, ArrayBlockingQueue imageQueue) {
        this.cameraFragment = cameraFragment;
        this.imageQueue = imageQueue;
    }

    @Override
    public final void onCaptureCompleted(
            CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // The sensor timestamp is the only link between this result and one queued image.
        long timestamp = result.get(CaptureResult.SENSOR_TIMESTAMP).longValue();
        Log.d(cameraFragment.logTag, "Capture result received: " + timestamp);
        try {
            Image image;
            // take() blocks until an image is queued. Below API 29, or for a DEPTH_JPEG image, the
            // first image is used as is; otherwise images whose timestamp differs are passed over
            // until one matches.
            while (true) {
                image = (Image) imageQueue.take();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || image.getFormat() == ImageFormat.DEPTH_JPEG) {
                    break;
                }
                if (image.getTimestamp() == timestamp) {
                    break;
                }
                Log.d(
                        cameraFragment.logTag, "Matching image dequeued: " + image.getTimestamp());
                // A passed-over image goes back to the reader.
                image.close();
            }

            // The listener is detached before the drain so no new images enter the queue while it
            // is emptied.
            cameraFragment.imageReader.setOnImageAvailableListener(null, null);

            // Images left over after the chosen one are closed so their buffers go back to the
            // reader.
            while (imageQueue.size() > 0) {
                ((Image) imageQueue.take()).close();
            }
            int lens = cameraFragment.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue();
            // The front lens changes the JPEG rotation.
            boolean front = lens == CameraCharacteristics.LENS_FACING_FRONT;
            int rotation = RotationUtils.computeJpegRotation((int)cameraFragment.sensorOrientation, front);

            // saveImage returns null when the write fails, and the path is then not recorded.
            File preview = CameraFragment.saveImage(cameraFragment, image, rotation);
            // saveImage has copied the bytes, so the image goes back to the reader.
            image.close();
            if (preview != null) {
                cameraFragment.capturedPaths.add(preview.getAbsolutePath());
                Log.d(cameraFragment.logTag, "Image saved: " + preview.getAbsolutePath());
            }

            // A failed write skips recording the 3D scan but still finishes the capture
            saveScan:
            if (cameraFragment.captureStep == 1
                    && SdkConfig.modeVersionFaceOval == SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue()) {
                // The scan is written only for captureStep 1 in FACE_FULL mode, and its path is
                // added after that capture's JPEG.
                String scanInput = Face3DWrapper.get3DScan(SdkConfig.scanInput);
                File scanFile = cameraFragment.createOutputFile("3dobj");
                try {
                    Writer fileWriter = new FileWriter(scanFile);
                    fileWriter.append(scanInput);
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    break saveScan;
                }

                cameraFragment.capturedPaths.add(scanFile.getAbsolutePath());
                Log.d(cameraFragment.logTag, "3DObject saved: " + scanFile.getAbsolutePath());
            }

            Activity activity = cameraFragment.requireActivity();
            // Posted to the UI thread so the next step runs there rather than on this callback's
            // thread.
            DelayedStepRunnable task = new DelayedStepRunnable(this);
            activity.runOnUiThread(task);

        } catch (InterruptedException e) {
            // An interrupt while waiting on the queue ends the callback without saving or posting
            // the next step.
            e.printStackTrace();
        }

    }

    @Override
    public final void onCaptureFailed(
            CameraCaptureSession session,
            CaptureRequest request,
            CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        Log.d(cameraFragment.logTag, "onCaptureFailed");
    }
}

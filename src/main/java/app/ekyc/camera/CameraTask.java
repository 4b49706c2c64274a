/*
 * Runs one camera job, chosen by taskId, on whatever thread runs it: feeding buffered preview
 * bitmaps to the video encoder, closing the camera and processing captures, opening the camera, or
 * taking a still capture. All state lives on the shared CameraFragment, which is read and written
 * here with the cameraLock semaphore as the only guard, around opening. The open path hands
 * control to CameraStateCallback. The capture path gives one fresh image queue to both the
 * reader's ImageAvailableHandler and ImageCaptureCallback, so they work on the same images.
 */
package app.ekyc.camera;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Handler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.camera.ImageAvailableHandler;
import app.camera.state.CameraStateCallback;
import encoder.VideoEncoder;

/**
 * taskId 0 feeds pending bitmaps to videoRecorder. Values 1 and 2 close and process. Value 3 opens
 * the camera. Any other value takes a still capture.
 */
public final class CameraTask implements Runnable {
    public final int taskId;
    public final CameraFragment camera;

    public CameraTask(CameraFragment camera, int task) {
        this.taskId = task;
        this.camera = camera;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Walks pendingFrames by index and re-reads the size on each pass. A frame is
                // added to the encoder only while its state is 1. At the last index the state is
                // set to 2 before that frame is checked, so with three pending frames and state 1,
                // only indexes 0 and 1 are added.
                for (int i = 0; i < camera.pendingFrames.size(); i++) {
                    if (i == camera.pendingFrames.size() - 1) {
                        camera.videoRecorder.state = 2;
                    }
                    VideoEncoder recorder = camera.videoRecorder;
                    Bitmap bitmap = (Bitmap) camera.pendingFrames.get(i);
                    if (recorder.state == 1) {
                        recorder.frames.add(bitmap);
                    }
                }
                return;
            case 1:
            case 2:
                camera.closeCamera();
                camera.processCapturedImages();
                return;
            case 3:
                try {
                    // Orientation and mirror factor are stored before the lock wait, so they are
                    // set even when the open times out. mirrorScale is -1 for a front-facing lens
                    // and 1 for any other facing.
                    camera.sensorOrientation = camera.cameraCharacteristics.get(
                                    CameraCharacteristics.SENSOR_ORIENTATION);
                    camera.mirrorScale =
                            camera.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                                    == CameraCharacteristics.LENS_FACING_FRONT
                                    ? -1.0F
                                    : 1.0F;

                    // Waits at most 2.5 s for the permit. On timeout, the exception is logged by
                    // the outer catch and openCamera is skipped. Only a failed openCamera releases
                    // the permit here.
                    if (!camera.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                        throw new RuntimeException("Time out waiting to lock camera opening.");
                    }
                    final CameraManager manager = camera.cameraManager;
                    final String id = camera.cameraId;
                    final Handler handler = camera.cameraHandler;
                    try {
                        manager.openCamera(
                                id, new CameraStateCallback(camera, 3, id), handler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        camera.cameraLock.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            default:

                // Closes every image still held by the reader before the capture, so stale preview
                // images don't reach the new queue or count against the reader's maxImages limit.
                Image drained;
                while ((drained = camera.imageReader.acquireNextImage()) != null) {
                    drained.close();
                }
                // Start a new image queue
                final ArrayBlockingQueue<Image> imageQueue =
                        new ArrayBlockingQueue<>(camera.maxImages);
                // The listener and the capture callback share this queue, which is sized to the
                // reader's maxImages so it can hold every image the reader can hand out at once.
                camera.imageReader.setOnImageAvailableListener(new ImageAvailableHandler(camera, imageQueue, 2),
                        camera.imageReaderHandler);

                try {
                    final CaptureRequest.Builder captureBuilder =
                            camera.captureSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);

                    captureBuilder.addTarget(camera.imageReader.getSurface());
                    camera.captureSession.capture(captureBuilder.build(),
                            new ImageCaptureCallback(camera, imageQueue), camera.cameraHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
        }
    }
}

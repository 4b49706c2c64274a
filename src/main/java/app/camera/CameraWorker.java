/*
 * Runs one camera job off the UI thread against the state of a Camera2Fragment. Mode 0 reads
 * sensor orientation and lens facing, sets the default zoom, takes the fragment's camera lock and
 * opens the camera with a CameraStateCallback on the camera handler. Any other mode needs an open
 * capture session: it empties the image reader, installs a fresh ImageAvailableHandler and sends
 * one still-capture request, with the handler and the CaptureListener sharing one bounded queue.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Handler;

import camera.callbacks.CaptureListener;
import app.camera.state.CameraStateCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CameraWorker implements Runnable{

    // 0 opens the camera, any other value takes a still capture
    public final int mode;
    /**
     * All camera objects, handlers and the lock are read from and written back to this fragment.
     */
    public final Camera2Fragment owner;

    public CameraWorker(Camera2Fragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // drain frames that are still queued in the reader
                Image queued;
                // acquireNextImage returns null once the reader is empty; closing each stale frame
                // frees its buffer so older frames are not mixed with the still capture.
                while ((queued = this.owner.imageReader.acquireNextImage()) != null) {
                    queued.close();
                }
                // Capacity is captureLimit, which must be at least 1 or the constructor throws;
                // the same queue goes to both the image handler and the capture listener.
                final ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue<>(this.owner.captureLimit);
                // The listener is swapped in before the request is sent so the captured frame
                // reaches the new handler.
                this.owner.imageReader.setOnImageAvailableListener(new ImageAvailableHandler(this.owner, arrayBlockingQueue, 0), this.owner.imageReaderHandler);
                try {
                    final CaptureRequest.Builder createCaptureRequest = this.owner.captureSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    createCaptureRequest.addTarget(this.owner.imageReader.getSurface());
                    this.owner.captureSession.capture(createCaptureRequest.build(), new CaptureListener(this.owner, arrayBlockingQueue), this.owner.cameraHandler);
                }
                catch (final CameraAccessException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 0: {
                try {
                    this.owner.sensorOrientation = (int)this.owner.cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    final Camera2Fragment owner = this.owner;
                    float defaultZoom;
                    // Only front lenses get -1.
                    if ((int)this.owner.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT) {
                        defaultZoom = -1.0f;
                    }
                    else {
                        defaultZoom = 1.0f;
                    }
                    owner.defaultZoom = defaultZoom;
                    // Waits at most 2500 ms for the lock; the timeout exception below and any
                    // InterruptedException are caught by the outer handler and only printed, and
                    // the camera stays closed.
                    if (!this.owner.cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                        throw new RuntimeException("Time out waiting to lock camera opening.");
                    }
                    final CameraManager cameraManager = this.owner.cameraManager;
                    final String cameraId = this.owner.cameraId;
                    final Handler cameraHandler = this.owner.cameraHandler;
                    try {
                        cameraManager.openCamera(cameraId, new CameraStateCallback(this.owner, 2, cameraId), cameraHandler);
                    }
                    catch (final CameraAccessException ex2) {
                        ex2.printStackTrace();
                        // No device callback comes after a failed open, so the permit is returned.
                        this.owner.cameraLock.release();
                    }
                }
                catch (final Exception ex3) {
                    // This also catches a failed unboxing when a characteristic is missing.
                    ex3.printStackTrace();
                }
            }
        }
    }
}

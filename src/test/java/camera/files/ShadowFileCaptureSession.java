/*
 * Makes a Camera2 capture session write file images into the ImageReaders that a request targets.
 * Repeating requests and single captures run on one shared daemon thread, so exposures never
 * overlap. setRepeatingRequest, stopRepeating, abortCaptures and close all go through stop, which
 * cancels the repeating task. Each exposure gives every image the same timestamp and reports it to
 * the request's callback on the callback's handler.
 */
package camera.files;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCaptureResult;
import org.robolectric.shadows.ShadowTotalCaptureResult;

/**
 * The camera stand-in's Camera2 capture session (see CameraFiles): a repeating request writes a
 * frame of the current file to each ImageReader it targets about five times a second, and a
 * capture writes one picture (a JPEG for a JPEG reader) and then moves on to the next file. The
 * request's callback hears of each capture, with the image's timestamp as SENSOR_TIMESTAMP.
 */
@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowFileCaptureSession extends ShadowCameraCaptureSessionImpl {
    /**
     * A single thread for all sessions; being a daemon thread, it never keeps the JVM alive.
     */
    private static final ScheduledExecutorService camera = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Shared counter for the frame numbers passed to onCaptureStarted; it starts at 1 and is never
     * reset.
     */
    private static final AtomicLong frames = new AtomicLong();

    @RealObject private CameraCaptureSessionImpl session;
    /**
     * The scheduled repeating exposure, or null when none is running; exposeOnce reads it to stop
     * early.
     */
    private ScheduledFuture<?> repeating;

    @Override
    @Implementation
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
        // Only one repeating request runs at a time; a new one replaces the old.
        stop();
        // First exposure after 100 ms, then 200 ms between the end of one and the start of the
        // next, about five a second.
        repeating = camera.scheduleWithFixedDelay(() -> expose(request, callback, handler, false), 100, 200, TimeUnit.MILLISECONDS);
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Override
    @Implementation
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
        // Queued on the same thread as the repeating exposures, so a capture runs after any
        // exposure already in progress.
        camera.execute(() -> expose(request, callback, handler, true));
        return super.capture(request, callback, handler);
    }

    @Implementation
    protected void stopRepeating() {
        stop();
    }

    @Implementation
    protected void abortCaptures() {
        stop();
    }

    @Override
    @Implementation
    protected void close() {
        stop();
        super.close();
    }

    private synchronized void stop() {
        // cancel(false) lets an exposure already running finish; the null check inside the reader
        // loop ends it early.
        if (repeating != null) repeating.cancel(false);
        repeating = null;
    }

    /** One exposure: an image for each reader that the request targets, then the callback. */
    private void expose(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler, boolean still) {
        try {
            // Errors are logged rather than thrown, because a throwing task would end
            // scheduleWithFixedDelay's repeats.
            exposeOnce(request, callback, handler, still);
        } catch (RuntimeException e) {
            android.util.Log.e("CameraStandIn", "exposure failed", e);
        }
    }

    private void exposeOnce(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler, boolean still) {
        // Reads the device's private mClosing flag; when the device is closing, the repeating task
        // is ended instead of writing images.
        Object closing = org.robolectric.util.ReflectionHelpers.getField(session.getDevice(), "mClosing");
        if (closing instanceof java.util.concurrent.atomic.AtomicBoolean && ((java.util.concurrent.atomic.AtomicBoolean) closing).get()) {
            stop();
            return;
        }
        // One timestamp for every image of this exposure and for SENSOR_TIMESTAMP, so the result
        // can be matched to its images.
        long timestamp = System.nanoTime();
        long frame = frames.incrementAndGet();
        int orientation = orientation();
        boolean wrote = false;
        for (Surface surface : request.getTargets()) {
            ImageReader reader = ShadowFileImageReader.readerOf(surface);
            // Skips surfaces that don't belong to an ImageReader, such as a preview view, and
            // readers that are closed.
            if (reader == null || ((ShadowFileImageReader) Shadow.extract(reader)).isClosed()) continue;
            // A repeating exposure stopped partway writes nothing more and reports nothing.
            if (!still && repeating == null) return;
            Bitmap picture = CameraFiles.frame(reader.getWidth(), reader.getHeight(), orientation);
            if (picture == null) continue;
            // A JPEG reader gets a JPEG image; any other format gets YUV_420_888.
            ShadowFileImageReader.write(reader, new FileImage(picture, reader.getImageFormat() == ImageFormat.JPEG ? ImageFormat.JPEG : ImageFormat.YUV_420_888, timestamp));
            wrote = true;
        }
        // Only a capture that wrote at least one image advances the file.
        if (still && wrote) CameraFiles.next();
        if (callback == null) return;
        TotalCaptureResult result = ShadowTotalCaptureResult.newTotalCaptureResult();
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
        // Posts to the looper of the given handler, or to the main looper when there is no
        // handler.
        new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()).post(() -> {
            callback.onCaptureStarted(session, request, timestamp, frame);
            callback.onCaptureCompleted(session, request, result);
        });
    }

    private int orientation() {
        try {
            CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
            Integer orientation = manager.getCameraCharacteristics(session.getDevice().getId()).get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Sensor rotation for this device's id; an unknown value or a lookup failure gives 0.
            return orientation == null ? 0 : orientation;
        } catch (CameraAccessException | RuntimeException e) {
            return 0;
        }
    }
}

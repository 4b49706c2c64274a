/*
 * Makes an android.hardware.Camera deliver frames read from files. open ties each camera to a
 * Handler on the opening thread and records its sensor rotation. The callback setters and
 * startPreview both call schedule, so frames start once a callback is set and the preview is
 * running, whichever of the two comes first. Each frame reschedules the next until the preview
 * stops, the callback is cleared or no picture is available. takePicture and release decide when
 * CameraFiles.next moves on to the next file.
 */
package camera.files;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera stand-in's Camera1 camera (see CameraFiles): while it previews, its preview callback
 * gets an NV21 frame of the current file about five times a second (a one-shot callback once) on
 * the thread that opened the camera; takePicture hands the JPEG callback a picture of the current
 * file and moves on to the next file. A camera released after handing out frames and taking no
 * picture (the QR scanner's) also moves on to the next file.
 */
@Implements(Camera.class)
public class ShadowFileCamera extends ShadowCamera {
    /**
     * The real Camera; its parameters give the preview and picture sizes.
     */
    @RealObject private Camera camera;
    /**
     * Runs frame delivery and picture callbacks; open creates it, so nothing is scheduled before
     * open.
     */
    private Handler handler;
    /**
     * Sensor rotation in degrees from the camera's CameraInfo, passed on to CameraFiles.frame.
     */
    private int orientation;
    private Camera.PreviewCallback callback;
    private boolean oneShot;
    /**
     * Cleared by stopPreview, release and takePicture, so any pending frame returns without
     * delivering.
     */
    private boolean previewing;
    /**
     * Set by the first delivered frame; together with tookPicture, it decides whether release
     * advances to the next file.
     */
    private boolean sawFrames;
    private boolean tookPicture;

    @Implementation
    protected static Camera open(int id) {
        Camera camera = ShadowCamera.open(id);
        ShadowFileCamera shadow = Shadow.extract(camera);
        Looper looper = Looper.myLooper();
        // A thread without a Looper falls back to the main looper.
        shadow.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // Reads back the rotation that CameraStandIn registered for this id.
        shadow.orientation = info.orientation;
        return camera;
    }

    @Override
    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback cb) {
        super.setPreviewCallback(cb);
        // Replacing the callback also resets the one-shot mode and restarts the schedule.
        listen(cb, false);
    }

    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        super.setOneShotPreviewCallback(cb);
        listen(cb, true);
    }

    @Override
    @Implementation
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        super.setPreviewCallbackWithBuffer(cb);
        listen(cb, false);
    }

    @Override
    @Implementation
    protected void startPreview() {
        super.startPreview();
        previewing = true;
        // A callback set before the preview started gets its first frame from here.
        schedule();
    }

    @Override
    @Implementation
    protected void stopPreview() {
        super.stopPreview();
        previewing = false;
    }

    @Override
    @Implementation
    protected void release() {
        super.release();
        previewing = false;
        callback = null;
        // A camera that delivered frames but took no picture advances the file here; when a
        // picture was taken, takePicture has already advanced it.
        if (sawFrames && !tookPicture) CameraFiles.next();
    }

    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Stops the frame loop, so preview frames and the picture don't interleave.
        previewing = false;
        Camera.Size size = camera.getParameters().getPictureSize();
        Bitmap picture = CameraFiles.frame(size.width, size.height, orientation);
        tookPicture = true;
        // The callbacks run in order: shutter, then raw with no data, then jpeg with the encoded
        // picture or null.
        handler.post(() -> {
            if (shutter != null) shutter.onShutter();
            if (raw != null) raw.onPictureTaken(null, camera);
            if (jpeg != null) jpeg.onPictureTaken(picture == null ? null : CameraFiles.jpeg(picture), camera);
        });
        // The file advances right away, before the posted callbacks run.
        if (picture != null) CameraFiles.next();
    }

    private void listen(Camera.PreviewCallback cb, boolean once) {
        callback = cb;
        oneShot = once;
        schedule();
    }

    private void schedule() {
        if (handler != null && previewing && callback != null) {
            // Using this shadow as the token removes a pending frame, so only one is queued at a
            // time.
            handler.removeCallbacksAndMessages(this);
            // 200 ms apart gives about five frames a second.
            handler.postAtTime(this::frame, this, android.os.SystemClock.uptimeMillis() + 200);
        }
    }

    private void frame() {
        Camera.PreviewCallback cb = callback;
        if (!previewing || cb == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap picture = CameraFiles.frame(size.width, size.height, orientation);
        // With no picture, the loop stops and restarts only on the next call to schedule.
        if (picture == null) return;
        // A one-shot callback is cleared before delivery, so the schedule call after it posts
        // nothing.
        if (oneShot) callback = null;
        sawFrames = true;
        cb.onPreviewFrame(CameraFiles.nv21(picture), camera);
        schedule();
    }
}

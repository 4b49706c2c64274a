/*
 * Receives ImageReader frames and routes them by mode, casting the owner and target to the types
 * that mode expects. Mode 0 and every mode other than 1 take the next image, log its timestamp
 * under the owner's tag and add it, still open, to the ArrayBlockingQueue target. Mode 0 expects a
 * Camera2Fragment owner and the other queue modes the ekyc CameraFragment. Mode 1 takes only the
 * newest frame while the Camera2Fragment is detecting, converts it with the YuvConverter target
 * into a reused bitmap, then rotates, scales and crops it and posts a CardValidationTask to the
 * fragment's AI handler.
 */
package app.camera;

import app.runtime.ViewPostRunnable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.telviren.idg.sdk.utils.SdkConfig;
import imageproc.YuvConverter;

import java.util.concurrent.ArrayBlockingQueue;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public final int mode;
    public final BaseFragment owner;
    public final Object target;

    public ImageAvailableHandler(BaseFragment owner, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        switch (this.mode) {
            case 0:
                try {
                    Image image = imageReader.acquireNextImage();
                    if (image != null) {
                        Camera2Fragment cameraFragment = (Camera2Fragment) this.owner;
                        String logTag = cameraFragment.tag;
                        Log.d(logTag, "Image available in queue: " + image.getTimestamp());
                        try {
                            ((ArrayBlockingQueue) this.target).add(image);
                        } catch (IllegalStateException full) {
                            // The queue is full: the image goes back to the reader.
                            image.close();
                            // The rethrow reaches the outer catch, which only prints it; a cast
                            // failure from a wrongly paired owner or target ends there too.
                            throw full;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // latestImage drops older frames so only the newest is handled.
                Image latestImage = imageReader.acquireLatestImage();
                if (latestImage != null) {
                    Camera2Fragment fragment = (Camera2Fragment) this.owner;
                    // While not detecting, the frame is closed at once so the reader's buffers are
                    // freed.
                    if (!fragment.detecting) {
                        latestImage.close();
                    } else {
                        // More than 45000 ms since lastTimestamp shows the exit dialog, but this
                        // frame is still processed.
                        if (System.currentTimeMillis() - fragment.lastTimestamp > 45000L) {
                            fragment.showExitDialog();
                        }
                        // The crop rectangle is set before conversion, and it also fixes the
                        // bitmap size below.
                        latestImage.setCropRect(fragment.cropRect);
                        Bitmap lastBitmap = fragment.lastBitmap;
                        // lastBitmap is reused across frames and created only when it is null or
                        // recycled, sized from the crop, for example 1280x720 ARGB for a 1280x720
                        // crop; a later crop of another size keeps the old bitmap.
                        if (lastBitmap == null || lastBitmap.isRecycled()) {
                            fragment.lastBitmap = Bitmap.createBitmap(latestImage.getCropRect().width(), latestImage.getCropRect().height(), Bitmap.Config.ARGB_8888);
                        }
                        ((YuvConverter) this.target).yuvToRgb(latestImage, fragment.lastBitmap);
                        // The pixels now live in lastBitmap, so the image goes back to the reader
                        // here.
                        latestImage.close();
                        Matrix matrix = new Matrix();
                        // Rotation comes before the horizontal zoom. A 1280x720 frame with a
                        // sensor orientation of 90 becomes 720x1280, and a defaultZoom of 1.2
                        // widens it to 864x1280.
                        matrix.postRotate(fragment.sensorOrientation);
                        matrix.postScale(fragment.defaultZoom, 1.0f);
                        Bitmap source = fragment.lastBitmap;
                        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), fragment.lastBitmap.getHeight(), matrix, true);
                        Rect rect = Camera2Fragment.previewRect;
                        // previewRect is in the rotated bitmap's coordinates. Nothing in this
                        // branch is caught, so a rectangle outside that bitmap throws out of the
                        // listener.
                        Bitmap cropped = Bitmap.createBitmap(rotated, rect.left, rect.top, rect.width(), rect.height());
                        // In debug mode, a copy of the rotated frame is handed to previewHandler
                        // with a one-second delay.
                        if (SdkConfig.debugMode) {
                            Bitmap debugCopy = rotated.copy(Bitmap.Config.ARGB_8888, false);
                            fragment.previewHandler.postDelayed(new ViewPostRunnable(this, 26, debugCopy), 1000L);
                        }
                        // Pending validation tasks are dropped first, so only the newest cropped
                        // frame waits on the AI handler.
                        fragment.aiHandler.removeCallbacksAndMessages(null);
                        fragment.aiHandler.post(new CardValidationTask(this, cropped, rotated));
                    }
                }
                return;
            default:
                try {
                    Image image = imageReader.acquireNextImage();
                    if (image != null) {
                        app.ekyc.camera.CameraFragment queueFragment = (app.ekyc.camera.CameraFragment) this.owner;

                        String logTag = queueFragment.logTag;
                        Log.d(logTag, "Image available in queue: " + image.getTimestamp());
                        try {
                            ((ArrayBlockingQueue) this.target).add(image);
                        } catch (IllegalStateException full) {
                            // The queue is full: the image goes back to the reader.
                            image.close();
                            throw full;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

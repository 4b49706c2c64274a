/*
 * Handles each camera preview frame. It converts the latest YUV image to an RGB bitmap, rotates
 * and mirrors it, cuts the region for the current capture step and asks Face3DWrapper whether the
 * face fits. All state lives on the CameraFragment owner: acceptingFrames gates frames,
 * captureCount counts consecutive FIT results, and the result reaches the UI thread through
 * FaceMessageTask.
 */
package app.ekyc.camera;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.telviren.idg.sdk.utils.SdkConfig;

import imageproc.YuvConverter;

public final class PreviewImageListener implements ImageReader.OnImageAvailableListener {
    public final CameraFragment owner;
    public final YuvConverter converter;

    public PreviewImageListener(CameraFragment owner, YuvConverter converter) {
        this.owner = owner;
        this.converter = converter;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        // acquireLatestImage drops older queued frames and returns null when none is ready.
        final Image img = imageReader.acquireLatestImage();
        if (img == null) {
            return;
        }
        long timestamp = img.getTimestamp();
        Log.d(this.owner.logTag, "Preview image available: " + timestamp);
        // Frames that arrive while processing is off are closed at once, so the reader's buffers
        // are freed.
        if (!this.owner.acceptingFrames) {
            img.close();
            return;
        }
        img.setCropRect(this.owner.activeArrayRect);
        // lastBitmap is reused across frames and reallocated only when it is missing or recycled,
        // sized to the crop rect.
        if (this.owner.lastBitmap == null || this.owner.lastBitmap.isRecycled()) {
            this.owner.lastBitmap = Bitmap.createBitmap(img.getCropRect().width(), img.getCropRect().height(), Bitmap.Config.ARGB_8888);
        }
        this.converter.yuvToRgb(img, this.owner.lastBitmap);
        img.close();
        Matrix matrix = new Matrix();
        // Rotate by the sensor angle, then scale x by mirrorScale: a value of -1 mirrors
        // horizontally, and 1 leaves the image as is.
        matrix.postRotate(this.owner.sensorOrientation);
        matrix.postScale(this.owner.mirrorScale, 1f);
        Bitmap bitmap = Bitmap.createBitmap(this.owner.lastBitmap, 0, 0, this.owner.lastBitmap.getWidth(), this.owner.lastBitmap.getHeight(), matrix, true);
        // The face is checked on a crop of the frame, or on the whole frame for other modes
        Bitmap faceBitmap = bitmap;
        switch (this.owner.captureStep) {
            case 0:
                // cropRect and previewRect are in the unrotated lastBitmap's coordinates, because
                // createBitmap cuts the region before applying the matrix.
                faceBitmap = Bitmap.createBitmap(this.owner.lastBitmap, this.owner.cropRect.left, this.owner.cropRect.top, this.owner.cropRect.width(), this.owner.cropRect.height(), matrix, true);
                break;
            case 1:
                faceBitmap = Bitmap.createBitmap(this.owner.lastBitmap, this.owner.previewRect.left, this.owner.previewRect.top, this.owner.previewRect.width(), this.owner.previewRect.height(), matrix, true);
                break;
        }
        Utils.MESSAGE result = Face3DWrapper.process(faceBitmap);
        // Any non-FIT result resets the count to 0, so captureCount counts consecutive FIT frames.
        if (result == Utils.MESSAGE.FIT) {
            this.owner.captureCount++;
        } else {
            this.owner.captureCount = 0;
        }
        if (SdkConfig.debugPreview) {
            // Copied because bitmap is recycled at the end of this method, while the post runs 150
            // ms later.
            final Bitmap clone = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            this.owner.previewHandler.postDelayed(new DispatchTask(this, 0, clone), 150);
        }
        // Cleared after each processed frame, so later frames are dropped until the owner sets it
        // again.
        this.owner.acceptingFrames = false;
        this.owner.requireActivity().runOnUiThread(new FaceMessageTask(this, result));
        faceBitmap.recycle();
        bitmap.recycle();
    }
}

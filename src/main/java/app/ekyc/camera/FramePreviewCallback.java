/*
 * Turns each Camera1 preview frame into a bitmap, asks the Face3D engine whether the face fits,
 * and reports the result to the UI thread. The frame goes from YUV through JPEG to a bitmap, is
 * rotated and mirrored with the fragment's settings, cropped according to captureStep and passed
 * to Face3DWrapper.process. The fragment's fitCount streak is then updated, a full copy is kept
 * while recording, and CaptureResultRunnable receives the message.
 */
package app.ekyc.camera;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import com.telviren.idg.sdk.utils.SdkConfig;

import java.io.ByteArrayOutputStream;

/**
 * Callback PreviewCallback tương thích Camera1.
 */
public final class FramePreviewCallback implements Camera.PreviewCallback {

    public final Face3DFragment fragment;

    public FramePreviewCallback(Face3DFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        int width = parameters.getPreviewSize().width;
        int height = parameters.getPreviewSize().height;

        Log.d(fragment.logTag, "onPreviewFrame: " + width + "x" + height);

        // YuvImage cannot become a Bitmap directly, so the full frame is compressed to JPEG at
        // quality 50 and decoded back.
        YuvImage yuvImage = new YuvImage(data, parameters.getPreviewFormat(), width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 50, stream);
        byte[] imageArray = stream.toByteArray();

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);

        Matrix matrix = new Matrix();
        // The rotation comes first and the mirror second, so, for example, a 640x480 frame comes
        // out 480x640, flipped left to right.
        matrix.postRotate(fragment.rotationDegrees);
        matrix.postScale(fragment.mirrorScale, 1.0F);

        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap croppedBitmap;

        // Step 0 crops faceRect, 1 crops frameRect, and other values analyse the whole rotated
        // frame. The rects are in the 320x240 units of computeGuideRects and must fit inside the
        // source frame, or createBitmap throws.
        switch (fragment.captureStep) {
            case 0:
                // The crop is cut from the unrotated source and then passed through the same
                // matrix, so it is turned and mirrored like rotatedBitmap.
                croppedBitmap = Bitmap.createBitmap(
                        bitmap,
                        fragment.faceRect.left,
                        fragment.faceRect.top,
                        fragment.faceRect.width(),
                        fragment.faceRect.height(),
                        matrix,
                        true
                );
                break;
            case 1:
                croppedBitmap = Bitmap.createBitmap(
                        bitmap,
                        fragment.frameRect.left,
                        fragment.frameRect.top,
                        fragment.frameRect.width(),
                        fragment.frameRect.height(),
                        matrix,
                        true
                );
                break;
            default:
                croppedBitmap = rotatedBitmap;
                break;
        }

        Utils.MESSAGE message = Face3DWrapper.process(croppedBitmap);

        // Only FIT extends the streak; any other message, including TIME_EXCEED, sets it back to
        // 0.
        if (message == Utils.MESSAGE.FIT) {
            fragment.fitCount++;
        } else {
            fragment.fitCount = 0;
        }

        if (SdkConfig.isEnableRecordingVideo) {
            // A copy is stored because rotatedBitmap is recycled at the end of this call.
            Bitmap frameFull = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, false);
            fragment.savedFrames.add(frameFull);
        }

        // Only the message crosses to the UI thread; the runnable reads fitCount, not the bitmaps
        // released just below.
        fragment.requireActivity().runOnUiThread(new CaptureResultRunnable(this, message));

        croppedBitmap.recycle();
        rotatedBitmap.recycle();
    }
}

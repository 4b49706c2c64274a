/*
 * Background job that runs the computer-vision Core on the fragment's preview and captured bitmaps
 * and stores both results on the fragment. It releases the source bitmaps, saves the result's tk
 * into SdkConfig if none is set yet, and turns both results back into bitmaps. It passes them to
 * the fragment's ResultCallback only when both results exist and neither new bitmap is recycled.
 */
package app.camera;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.innovation.ai.cv.Core;
import app.collect.AppUtils;

public final class ImageProcessTask implements Runnable {
    public final PortraitCaptureClickListener listener;

    public ImageProcessTask(PortraitCaptureClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public final void run() {
        final PortraitCaptureFragment fragment = listener.fragment;
        fragment.previewResult = Core.process(AppUtils.pixelsWithHeader(fragment.previewBitmap));
        fragment.portraitResult = Core.process(AppUtils.pixelsWithHeader(fragment.capturedBitmap));
        // Both bitmaps have already been read by Core.process above, so releasing them here cannot
        // affect the results.
        fragment.releaseBitmaps();
        if (AppUtils.isBlank(SdkConfig.tk)) {
            if (listener.fragment.portraitResult != null) {
                SdkConfig.tk = listener.fragment.portraitResult.getTk();
            }
        }
        if (listener.fragment.previewResult != null && listener.fragment.portraitResult != null) {
            final Bitmap preview = AppUtils.createBitmapFromPixels(fragment.previewResult.getArray());
            final Bitmap capture = AppUtils.createBitmapFromPixels(fragment.portraitResult.getArray());

            if (AppUtils.anyRecycled(new Bitmap[]{preview, capture})) {
                return;
            }
            if (null != fragment.captureCallback) {
                ((ResultCallback) fragment.captureCallback).onImagesReady(capture, preview);
            }
        }
    }
}

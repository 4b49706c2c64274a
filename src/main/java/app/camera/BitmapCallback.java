package app.camera;

import android.graphics.Bitmap;

/**
 * Called from the Next button when image processing is off.
 */
public interface BitmapCallback {

    /**
     * Nhận hai ảnh đã chụp.
     */
    void onImagesCaptured(Bitmap frameBitmap, Bitmap previewBitmap);
}

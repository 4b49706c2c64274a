/*
 * Delivers the processed main and preview bitmaps, or requests the support dialog.
 */
package app.camera;

import android.graphics.Bitmap;

public interface ResultCallback {
    void onImagesReady(Bitmap main, Bitmap preview);
    void showSupportDialog();
}

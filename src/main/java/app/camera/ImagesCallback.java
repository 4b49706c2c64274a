/*
 * Receives the source and validation bitmaps of the captured front card.
 */
package app.camera;

import android.graphics.Bitmap;

public interface ImagesCallback {
    void onFrontImagesCaptured(Bitmap source, Bitmap validation);
}

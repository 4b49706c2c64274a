/*
 * Passes onImagesReady straight to onPortraitImagesCaptured, main image first and then the
 * preview, with the same Bitmap objects the screen gave.
 */
package camera;

import android.graphics.Bitmap;

/** The portrait capture screen's images: the screen calls onImagesReady, the identity activity implements onPortraitImagesCaptured. */
public interface PortraitListener extends app.camera.ResultCallback {
    void onPortraitImagesCaptured(Bitmap full, Bitmap preview);

    @Override
    default void onImagesReady(Bitmap main, Bitmap preview) {
        onPortraitImagesCaptured(main, preview);
    }
}

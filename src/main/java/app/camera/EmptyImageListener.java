/*
 * An image-available listener whose callback ignores every image the reader reports.
 */
package app.camera;

import android.media.ImageReader;

public final class EmptyImageListener implements ImageReader.OnImageAvailableListener {
    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
    }
}

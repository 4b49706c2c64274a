package camera.files;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * The camera stand-in's TextureView (see CameraFiles): as on a device, its surface texture becomes
 * available once the view is attached, and the listener hears onSurfaceTextureAvailable with the
 * view's size; getBitmap gives what the preview shows, the current file upright in the view.
 */
@Implements(TextureView.class)
public class ShadowFileTextureView extends ShadowView {
    @RealObject private TextureView view;
    private SurfaceTexture texture;

    @Implementation
    protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (listener == null) return;
        view.post(() -> {
            if (texture == null) texture = new SurfaceTexture(0);
            listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        });
    }

    @Implementation
    protected boolean isAvailable() {
        return texture != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return texture;
    }

    @Implementation
    protected Bitmap getBitmap() {
        return getBitmap(view.getWidth(), view.getHeight());
    }

    @Implementation
    protected Bitmap getBitmap(int width, int height) {
        return texture == null || width <= 0 || height <= 0 ? null : CameraFiles.frame(width, height, 0);
    }
}

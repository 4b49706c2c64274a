/*
 * Shadows TextureView. On attach, it runs TextureView's own attach code and then posts a task. If
 * the view has no surface texture yet, the task stores a new SurfaceTexture in the view's mSurface
 * field and tells the listener, if one is set, with the view's laid-out size. getBitmap draws the
 * frame that CameraFiles gives for the caller's bitmap size into that bitmap, and only does so
 * once the view is available.
 */
package camera.files;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The camera stand-in's TextureView (see CameraFiles): as on a device, its surface texture is made
 * once the view is attached and laid out, and its listener hears onSurfaceTextureAvailable with the
 * view's size; getBitmap gives what the view shows, the current file upright (as a preview turned
 * to the screen shows it).
 */
@Implements(TextureView.class)
public class ShadowFileTextureView extends ShadowTextureView {
    @RealObject private TextureView view;

    @Implementation
    protected void onAttachedToWindow() {
        // The @Direct reflector calls TextureView's real onAttachedToWindow instead of this shadow
        // method, which would otherwise call itself.
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            // When a texture is already set, the task keeps it and the listener is not told of
            // availability a second time.
            if (view.getSurfaceTexture() != null) return;
            SurfaceTexture texture = new SurfaceTexture(0);
            // The new texture goes straight into the field that getSurfaceTexture and isAvailable
            // read, so both report it from now on.
            ReflectionHelpers.setField(view, "mSurface", texture);
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (listener != null) listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        });
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        // The frame is asked for at the bitmap's own size and drawn at 0,0. With no frame, or
        // before the texture exists, the bitmap comes back unchanged.
        Bitmap frame = CameraFiles.frame(bitmap.getWidth(), bitmap.getHeight(), 0);
        if (frame != null && view.isAvailable()) new Canvas(bitmap).drawBitmap(frame, 0, 0, null);
        return bitmap;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}

// Stand-in for the Flutter embedding's texture view, as far as the app's merged TextureListener
// uses it: it tracks whether its surface is available and hands the surface to the renderer while
// not paused.
package d8;

import android.view.Surface;

public class FlutterTextureView {
    /** The surface is available for rendering. */
    public boolean isSurfaceAvailableForRendering;
    /** Rendering is paused. */
    public boolean isPaused;
    /** The renderer, or null while none is attached. */
    public Renderer flutterRenderer;
    /** The surface handed to the renderer. */
    public Surface renderSurface;

    /** Connects the surface to the renderer. */
    public void connectSurfaceToRenderer() {
        // Only flags the renderer and skips a null one; Flutter's wraps the view's SurfaceTexture
        // into renderSurface, starts the renderer on it, and throws when either is missing.
        if (flutterRenderer != null) flutterRenderer.rendering = true;
    }

    /** The Flutter renderer of the view. */
    public static class Renderer {
        public FlutterJNI flutterJNI = (width, height) -> { };
        public boolean rendering;

        /** Stops rendering to the surface. */
        public void stopRenderingToSurface() {
            rendering = false;
        }
    }

    /** The engine side that is told of surface size changes. */
    public interface FlutterJNI {
        void onSurfaceChanged(int width, int height);
    }
}

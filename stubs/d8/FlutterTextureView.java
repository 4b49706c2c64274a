// Stand-in for the Flutter embedding's texture view (FlutterTextureView) under the name that the
// app's merged TextureListener uses: it tracks whether its surface is available and hands the
// surface to the renderer while not paused.
package d8;

import android.view.Surface;

public class t_2 {
    /** The surface is available for rendering. */
    public boolean a;
    /** Rendering is paused. */
    public boolean b;
    /** The renderer, or null while none is attached. */
    public Renderer c;
    /** The surface handed to the renderer. */
    public Surface d;

    /** Connects the surface to the renderer. */
    public void e() {
        if (c != null) c.rendering = true;
    }

    /** The Flutter renderer of the view. */
    public static class Renderer {
        public SurfaceListener a = (width, height) -> { };
        public boolean rendering;

        /** Stops rendering to the surface. */
        public void f() {
            rendering = false;
        }
    }

    /** The engine side that is told of surface size changes. */
    public interface SurfaceListener {
        void onSurfaceChanged(int width, int height);
    }
}

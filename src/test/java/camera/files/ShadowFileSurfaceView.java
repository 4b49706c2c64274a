/*
 * Shadows SurfaceView so that, on attach, the view posts one task that tells every registered
 * holder callback surfaceCreated and then reports surfaceChanged with the view's laid-out width
 * and height in RGBA_8888. getHolder and getFakeSurfaceHolder both return the same Holder, so
 * callbacks added through either one hear these events. The Holder's Surface wraps a
 * SurfaceTexture, so code that draws to it or targets it gets a real Surface.
 */
package camera.files;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The camera stand-in's SurfaceView (see CameraFiles): as on a device, its surface is created once
 * the view is attached and laid out, and its holder's callbacks hear surfaceCreated and
 * surfaceChanged; the holder gives a real Surface, which a camera preview can target.
 */
@Implements(SurfaceView.class)
public class ShadowFileSurfaceView extends ShadowSurfaceView {
    @RealObject private SurfaceView view;
    private final Holder holder = new Holder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting lets the attach and layout passes finish first, so getWidth and getHeight give
        // the laid-out size rather than zero.
        view.post(() -> {
            // Looping over an array copy means a callback that adds or removes callbacks while it
            // runs cannot upset the loop.
            for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        });
    }

    static final class Holder extends FakeSurfaceHolder {
        /**
         * The Surface is made once per holder, so every getSurface call returns the same object.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}

/*
 * Routes TextureView surface events to one of three targets chosen by type. When the surface
 * becomes available, the preview fragment starts its camera, the camera fragment opens with the
 * surface size, or the Flutter view marks the surface usable and connects it if its renderer is
 * present and not paused. On destroy, the Flutter view stops rendering and releases its Surface,
 * while the camera targets do nothing. Size changes rotate the preview, reconfigure the camera
 * transform, or forward the size to Flutter.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import d8.FlutterTextureView;

/**
 * One class serves three targets chosen by type: 0 is CameraPreviewFragment, 1 is CameraFragment,
 * and any other value is FlutterTextureView. The target must match the type.
 */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final Object target;
    public final int type;

    // @formatter:off
    public TextureListener(final int kind, final Object object) {
        type = kind;
        target = object;
    }
    // @formatter:on

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        switch (type) {
            case 0: {
                ((CameraPreviewFragment) target).startCamera();
                break;
            }
            case 1: {
                ((CameraFragment) target).openCamera(width, height);
                break;
            }
            default: {
                FlutterTextureView in = (FlutterTextureView) target;
                // The flag is set even when no connection follows, so the view records the surface
                // as usable while its renderer is missing or paused.
                in.isSurfaceAvailableForRendering = true;
                if (in.flutterRenderer != null && !in.isPaused) {
                    in.connectSurfaceToRenderer();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            default: {
                FlutterTextureView in = (FlutterTextureView) target;
                in.isSurfaceAvailableForRendering = false;
                if (in.flutterRenderer != null && !in.isPaused) {
                    if (in.flutterRenderer != null) {
                        in.flutterRenderer.stopRenderingToSurface();
                        Surface renderSurface = in.renderSurface;
                        if (renderSurface != null) {
                            renderSurface.release();
                            in.renderSurface = null;
                        }
                    } else {
                        throw new IllegalStateException("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
                    }
                }
                // renderSurface is released here on every path, so it is null when this method returns,
                // whichever branch ran above.
                Surface renderSurface = in.renderSurface;
                if (renderSurface != null) {
                    renderSurface.release();
                    in.renderSurface = null;
                    break;
                }
                break;
            }
        }
        // Returning true tells TextureView that no more rendering will happen into the
        // SurfaceTexture and that the view may release it.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        switch (type) {
            case 0: {
                final CameraPreviewFragment previewFragment = ((CameraPreviewFragment) target);

                final Matrix matrix = new Matrix();
                // Uses the view's current size rather than the callback's width and height. For
                // example, with w=1080 and h=1920, the center (540,960) maps to
                // x'=960·1080/1920=540 and y'=1920−540·1920/1080=960, so the center stays fixed.
                final float w = previewFragment.textureView.getWidth();
                final float h = previewFragment.textureView.getHeight();

                // srcCorners holds the source corners and dstCorners their targets: (0,0)→(0,h),
                // (w,0)→(0,0), (0,h)→(w,h), (w,h)→(w,0). This is a quarter turn stretched to fill
                // the view, x' = y·w/h and y' = h − x·h/w.
                final float[] srcCorners = new float[]{0, 0, w, 0, 0, h, w, h};
                final float[] dstCorners = new float[]{0, h, 0, 0, w, h, w, 0};
                matrix.setPolyToPoly(srcCorners, 0, dstCorners, 0, 4);
                previewFragment.textureView.setTransform(matrix);

                break;
            }
            case 1: {
                CameraFragment.configureTransform(((CameraFragment) target), width, height);
                break;
            }
            default: {
                FlutterTextureView in = (FlutterTextureView) target;
                // The size reaches Flutter's native side only while a renderer is attached and not
                // paused. Otherwise the change is dropped.
                final boolean rendererAttached = in.flutterRenderer != null && !in.isPaused;
                if (rendererAttached) {
                    if (in.flutterRenderer == null) {
                        throw new IllegalStateException("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
                    }
                    in.flutterRenderer.flutterJNI.onSurfaceChanged(width, height);
                }
                break;
            }
        }
    }

    /**
     * Per-frame updates need no handling for any of the three targets.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

}

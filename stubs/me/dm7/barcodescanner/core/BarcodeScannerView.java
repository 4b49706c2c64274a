// Stand-in for the dm7 barcode scanner library's camera view (me.dm7.barcodescanner:core), which no
// reachable registry serves: it opens the back camera on a CameraHandlerThread, shows its preview
// in a SurfaceView and hands each preview frame to onPreviewFrame.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    protected CameraWrapper cameraWrapper;
    protected CameraHandlerThread cameraHandlerThread;
    protected int previewWidth;
    protected int previewHeight;
    private boolean autoFocus = true;
    private final SurfaceView surface;

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the flag for the next setupCameraPreview, unlike the dm7 view, which also passes
     * it to a running preview.
     */
    public void setAutoFocus(boolean state) {
        autoFocus = state;
    }

    public void startCamera() {
        if (cameraHandlerThread == null) cameraHandlerThread = new CameraHandlerThread(this);
        cameraHandlerThread.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /** Called on the main thread with the opened camera, or null when none could be opened. */
    public void setupCameraPreview(CameraWrapper wrapper) {
        cameraWrapper = wrapper;
        if (wrapper == null) return;
        try {
            Camera.Parameters parameters = wrapper.camera.getParameters();
            previewWidth = parameters.getPreviewSize().width;
            previewHeight = parameters.getPreviewSize().height;
            if (autoFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                wrapper.camera.setParameters(parameters);
            }
            SurfaceHolder holder = surface.getHolder();
            wrapper.camera.setPreviewDisplay(holder);
            wrapper.camera.setOneShotPreviewCallback(this);
            wrapper.camera.startPreview();
        } catch (Exception e) {
            stopCamera();
        }
    }

    protected void resumePreview(Camera.PreviewCallback callback) {
        if (cameraWrapper != null) cameraWrapper.camera.setOneShotPreviewCallback(callback);
    }

    public void stopCamera() {
        if (cameraWrapper != null) {
            cameraWrapper.camera.setPreviewCallback(null);
            cameraWrapper.camera.stopPreview();
            cameraWrapper.camera.release();
            cameraWrapper = null;
        }
        if (cameraHandlerThread != null) {
            cameraHandlerThread.quit();
            cameraHandlerThread = null;
        }
    }
}

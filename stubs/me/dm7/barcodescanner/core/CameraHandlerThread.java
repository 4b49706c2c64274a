// Stand-in for the dm7 barcode scanner library's camera thread (see BarcodeScannerView): it opens
// the camera off the main thread, then hands it to the view on the main thread
// (app.ekyc.camera.DispatchTask kind 4).
package me.dm7.barcodescanner.core;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.ekyc.camera.DispatchTask;

public class CameraHandlerThread extends HandlerThread {
    public final BarcodeScannerView mScannerView;
    public int cameraId;

    public CameraHandlerThread(BarcodeScannerView scannerView) {
        super("CameraHandlerThread");
        mScannerView = scannerView;
        start();
    }

    /**
     * The argument is matched against each camera's facing here, whereas the dm7 library's
     * startCamera takes a camera id and opens that camera.
     */
    public void startCamera(int facing) {
        new Handler(getLooper()).post(() -> {
            Camera camera = null;
            try {
                for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(id, info);
                    if (info.facing == facing) {
                        cameraId = id;
                        camera = Camera.open(id);
                        break;
                    }
                }
            } catch (RuntimeException e) {
                camera = null;
            }
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 4, camera));
        });
    }
}

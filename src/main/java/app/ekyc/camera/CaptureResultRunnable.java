/*
 * Runs on the UI thread once for each frame result. TIME_EXCEED is ignored; otherwise, after six
 * or more FIT frames in a row, it signals a capture to the native engine and starts a background
 * dispatch thread.
 */
package app.ekyc.camera;

import app.runtime.DispatchRunnable;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

/** Xử lý kết quả Face3D của một frame trên UI thread. */
public final class CaptureResultRunnable implements Runnable {

    public final FramePreviewCallback owner;
    public final Utils.MESSAGE message;

    public CaptureResultRunnable(FramePreviewCallback owner, Utils.MESSAGE message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        if (message == Utils.MESSAGE.TIME_EXCEED) {
            return;
        }
        // Resetting to 0 here means a new run of six FIT frames is needed before the next capture.
        if (owner.fragment.fitCount >= 6) {
            Face3DWrapper.notifyCapture();
            owner.fragment.fitCount = 0;
            (new Thread(new DispatchRunnable(18, owner.fragment))).start();
        }
    }
}

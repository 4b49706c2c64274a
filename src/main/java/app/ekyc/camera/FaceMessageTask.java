/*
 * Reacts to one face-check message on the camera. A time-out sends the fragment straight to
 * processing its captures. Any other message goes to the status listener; then, once six captures
 * have been counted, a still capture starts on a new thread, and otherwise the camera accepts
 * frames again.
 */
package app.ekyc.camera;

import ai.icenter.face3d.native_lib.Face3DWrapper;
import ai.icenter.face3d.native_lib.Utils;

import app.ekyc.callback.CameraStatusListener;
import ekyc.ui.BaseEkycActivity;

public final class FaceMessageTask implements Runnable {
    public final Utils.MESSAGE message;
    public final PreviewImageListener owner;

    public FaceMessageTask(PreviewImageListener owner, Utils.MESSAGE message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (message == Utils.MESSAGE.TIME_EXCEED) {
            owner.owner.processCapturedImages();
        } else {
            BaseEkycActivity callback = owner.owner.statusCallback;
            if (callback != null) {
                ((CameraStatusListener) callback).onFaceMessage(message);
            }
            CameraFragment camera = owner.owner;
            // At six or more, the count is reset and CameraTask id 4 falls into its default
            // branch, the still capture.
            if (camera.captureCount >= 6) {
                Face3DWrapper.notifyCapture();
                camera.captureCount = 0;
                new Thread(new CameraTask(camera, 4)).start();
            } else {
                camera.acceptingFrames = true;

            }
        }
        return;
    }
}

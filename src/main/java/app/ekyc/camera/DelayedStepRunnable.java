package app.ekyc.camera;

import status.CameraStatusListener;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import ekyc.ui.BaseEkycActivity;

/** Chuyển sang bước chụp kế tiếp rồi hẹn tác vụ camera tiếp theo. */
public final class DelayedStepRunnable implements Runnable {

    public final ImageCaptureCallback owner;

    public DelayedStepRunnable(ImageCaptureCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CameraFragment controller = owner.cameraFragment;
        int step = controller.captureStep;

        // The step advances from 0 to 1 to 2, and the callback is notified with the new value. At
        // 2 or any other value nothing happens.
        if (step == 0) {
            controller.captureStep = 1;

            BaseEkycActivity callback = controller.statusCallback;
            if (callback != null) {
                ((CameraStatusListener) callback).onStateChanged(1);
            }

            // Coming from 0, preview frames are accepted again, but the next task is scheduled
            // only in FACE_FAR mode.
            controller.acceptingFrames = true;
            if (SdkConfig.modeVersionFaceOval != SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue()) {
                return;
            }
        } else if (step == 1) {
            controller.captureStep = 2;
            BaseEkycActivity callback = controller.statusCallback;
            if (callback != null) {
                ((CameraStatusListener) callback).onStateChanged(2);
            }
        } else {
            return;
        }

        // When recording with pending frames, 150 or more run task 0 at once and fewer wait 500 ms.
        // No frames, or no recording, waits 1500 ms.
        if (SdkConfig.isEnableRecordingVideo) {
            if (controller.pendingFrames != null && !controller.pendingFrames.isEmpty()) {
                int delay = controller.pendingFrames.size() >= 150 ? 0 : 500;
                controller.surfaceView.postDelayed(new CameraTask(controller, 0), delay);
            } else {
                controller.surfaceView.postDelayed(
                        new CameraTask(controller, 1),
                        1500L
                );
            }
        } else {
            controller.surfaceView.postDelayed(
                    new CameraTask(controller, 2),
                    1500L
            );
        }
    }
}

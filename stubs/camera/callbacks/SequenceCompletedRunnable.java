// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;

/** Replays onCaptureSequenceCompleted on the wrapped callback (executor mode). */
public final class SequenceCompletedRunnable implements Runnable {
    public final CaptureListener listener;
    public final CameraCaptureSession session;
    public final int sequenceId;
    public final long frameNumber;

    public SequenceCompletedRunnable(CaptureListener listener, CameraCaptureSession session, int sequenceId, long frameNumber) {
        this.listener = listener;
        this.session = session;
        this.sequenceId = sequenceId;
        this.frameNumber = frameNumber;
    }

    @Override
    public void run() {
        ((CameraCaptureSession.CaptureCallback) listener.target).onCaptureSequenceCompleted(session, sequenceId, frameNumber);
    }
}

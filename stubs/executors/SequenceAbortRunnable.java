// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package executors;

import android.hardware.camera2.CameraCaptureSession;

import camera.callbacks.CaptureListener;

/** Replays onCaptureSequenceAborted on the wrapped callback (executor mode). */
public final class SequenceAbortRunnable implements Runnable {
    public final CaptureListener listener;
    public final CameraCaptureSession session;
    public final int sequenceId;
    public final int kind;

    public SequenceAbortRunnable(CaptureListener listener, CameraCaptureSession session, int sequenceId, int kind) {
        this.listener = listener;
        this.session = session;
        this.sequenceId = sequenceId;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CameraCaptureSession.CaptureCallback) listener.target).onCaptureSequenceAborted(session, sequenceId);
    }
}

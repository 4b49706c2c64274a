// Stand-in for a piece of AndroidX CameraX / concurrent-futures merged into
// camera.callbacks.CaptureListener, under the name that it uses.
package camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

/** Replays onCaptureStarted on the wrapped callback (executor mode). */
public final class CaptureStartedRunnable implements Runnable {
    public final CaptureListener listener;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final long timestamp;
    public final long frameNumber;

    public CaptureStartedRunnable(CaptureListener listener, CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        this.listener = listener;
        this.session = session;
        this.request = request;
        this.timestamp = timestamp;
        this.frameNumber = frameNumber;
    }

    @Override
    public void run() {
        ((CameraCaptureSession.CaptureCallback) listener.target).onCaptureStarted(session, request, timestamp, frameNumber);
    }
}

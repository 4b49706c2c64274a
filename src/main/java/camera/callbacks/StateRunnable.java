/*
 * Delivers one deferred CameraCaptureSession.StateCallback event to the callback wrapped in a
 * StateListener's target. The kind picks the event: 0 active, 1 closed, 2 capture queue empty, 3
 * configured, 4 ready. Any other value reports a configuration failure.
 */
package camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;

public final class StateRunnable implements Runnable {

  public final int kind;
  public final StateListener callback;
  public final CameraCaptureSession session;

  public StateRunnable(
      StateListener callback,
      CameraCaptureSession session, int kind) {
    // The kind is not checked, so a value outside 0 to 5 is reported as onConfigureFailed.
    this.kind = kind;
    this.callback = callback;
    this.session = session;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: ((CameraCaptureSession.StateCallback)callback.target).onActive(session); return;
      case 1: ((CameraCaptureSession.StateCallback)callback.target).onClosed(session); return;
      case 2: ((CameraCaptureSession.StateCallback)callback.target).onCaptureQueueEmpty(session); return;
      case 3: ((CameraCaptureSession.StateCallback)callback.target).onConfigured(session); return;
      case 4: ((CameraCaptureSession.StateCallback)callback.target).onReady(session); return;
      default: ((CameraCaptureSession.StateCallback)callback.target).onConfigureFailed(session);
    }
  }
}

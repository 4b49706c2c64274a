/*
 * Runs one of two deferred actions, using a receiver, three arguments and a long value. Kind 0
 * forwards a lost capture buffer to a CaptureListener's wrapped callback, with the long holding
 * the frame number. Any other kind finishes an InitState's initialisation on the main thread. It
 * then either posts an InitTask through the given handler or first runs an InitRunnable on the
 * state's executor.
 */
package camera.callbacks;

import app.collect.AppHolder;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import events.Callback;
import host.ServiceHost;
import loader.InitRunnable;
import loader.InitState;
import startup.InitTask;

public final class TaskRunnable implements Runnable {

  public final int kind;

  /**
   * Holds the frame number for kind 0. Otherwise it is passed to the InitTask.
   */
  public final long timestamp;

  public final Object receiver;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  public TaskRunnable(
      Object receiver, Object arg1, Object arg2, Object arg3, long timestamp, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        CaptureListener listener = (CaptureListener)receiver;
        CameraCaptureSession session = (CameraCaptureSession)arg1;
        CaptureRequest request = (CaptureRequest)arg2;
        Surface surface = (Surface)arg3;
        ((CameraCaptureSession.CaptureCallback)listener.target)
            .onCaptureBufferLost(session,request,surface,timestamp);
        return;

      default:
      {
        ServiceHost host = (ServiceHost)receiver;
        InitState state = (InitState)arg1;
        Handler handler = (Handler)arg2;
        Callback callback = (Callback)arg3;
        // Initialisation starts before the thread check, so it runs even when that check then
        // throws.
        state.startInitialization(AppHolder.context);
        Context context = AppHolder.context;
        Runnable task = new InitTask(host, state, callback, timestamp);
        // Throws IllegalStateException off the main thread, or when the state has no initTask yet.
        if (Looper.myLooper() != Looper.getMainLooper()) {
          throw new IllegalStateException(
              "ensureInitializationComplete must be called on the main thread");
        } else if (state.initTask == null) {
          throw new IllegalStateException(
              "ensureInitializationComplete must be called after startInitialization");
        } else {
          // An initialized state gets the task posted straight to the handler. Otherwise an
          // InitRunnable carrying the context, handler and task runs on the state's executor.
          if (state.initialized) {
            handler.post(task);
          } else {
            Runnable innerTask = new InitRunnable(state,context,null,handler,task,0);
            state.executor.execute(innerTask);
          }
        }

      }
    }
  }

}

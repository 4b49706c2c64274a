/*
 * A capture callback whose behaviour is fixed by the constructor through kind. In mode 0 it
 * forwards each event to the wrapped callback in target by posting a runnable to the executor held
 * in pending. In mode 1 it completes the ResultSink stored in pending on a capture event. In mode
 * 2 it holds a camera fragment and an image queue. When a capture completes, it picks the matching
 * queued image, saves it as a rotated JPEG, decodes and crops it, and hands both bitmaps to the
 * front or rear fragment. Because pending and target change meaning with the mode, every cast
 * depends on kind.
 */
package camera.callbacks;

import app.collect.RotationUtils;

import app.camera.Camera2Fragment;

import core.Futures;
import executors.SequenceAbortRunnable;
import futures.ResultSink;
import modifiers.FutureResolver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

public final class CaptureListener extends CameraCaptureSession.CaptureCallback {

  // 0: forwards callbacks to an executor, 1: completes a pending result,
  // 2: processes still captures for a camera fragment.
  public final int kind;
  /**
   * Holds the executor in mode 0 and the fragment in mode 2. In mode 1 it holds a ResultSink, or
   * null when there is none or it has already been completed.
   */
  public Object pending;

  /**
   * Holds the wrapped callback in mode 0, the image queue in mode 2, and a lazy result in mode 1.
   */
  public final Object target;

  public CaptureListener(Camera2Fragment fragment, ArrayBlockingQueue queue) {

    super();
    this.kind = 2;
    pending = fragment;
    target = queue;
  }

  public CaptureListener() {
    super();
    this.kind = 1;
    target = Futures.lazy(new FutureResolver(10, this));
  }

  public CaptureListener(Executor executor, CameraCaptureSession.CaptureCallback callback) {
    super();
    this.kind = 0;
    pending = executor;
    target = callback;
  }

  /**
   * Completes the sink with null and then clears the field, so later capture events in mode 1 do
   * nothing. If no sink is stored yet, the event is simply dropped.
   */
  public final void completePending() {
    Object sink = pending;
    if (sink != null) {
      ((ResultSink) sink).success((Object) null);
      pending = null;
    }
  }

  @Override
  public final void onCaptureBufferLost(
      CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {

    // In mode 0 the frame number travels in TaskRunnable's timestamp slot, and kind 0 forwards it
    // as onCaptureBufferLost. Modes 1 and 2 only call super.
    switch (kind) {
      case 0:
        ((Executor)pending).execute(new TaskRunnable(this, session, request, target, frameNumber, 0));
        break;
      default:
        super.onCaptureBufferLost(session, request, target, frameNumber);
    }
  }

  @Override
  public final void onCaptureCompleted(
      CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
    switch (kind) {
      case 0:
          ((Executor)pending).execute(new DispatchRunnable(this, session, request, result, 0));
          break;
      case 1:
          completePending();
          break;
      default:
          Camera2Fragment fragment = (Camera2Fragment) pending;
          ArrayBlockingQueue<Image> imageQueue = (ArrayBlockingQueue<Image>) target;
          super.onCaptureCompleted(session, request, result);

          // Unboxing throws NullPointerException if the result has no sensor timestamp.
          long captureTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
          Log.d(fragment.tag, "Capture result received: " + captureTimestamp);

          try {
              Image image;
              // take() blocks until an image arrives. Below Android Q the first image is accepted
              // without any check. From Q on, an image is accepted if it is DEPTH_JPEG or if its
              // timestamp equals the capture's. Any other image is closed and the loop takes the
              // next.
              while (true) {
                  image = imageQueue.take();
                  if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                      break;
                  }
                  if (image.getFormat() == ImageFormat.DEPTH_JPEG) {
                      break;
                  }
                  if (image.getTimestamp() == captureTimestamp) {
                      break;
                  }
                  Log.d(fragment.tag, "Matching image dequeued: " + image.getTimestamp());
                  // An image of another capture goes back to the reader.
                  image.close();
              }

              // The listener is detached before the queue is drained, so no new images arrive
              // while it is being emptied.
              fragment.imageReader.setOnImageAvailableListener(null, null);

              // Clear the queue of images, if there are left
              while (imageQueue.size() > 0) {
                  imageQueue.take().close();
              }

              int facingType = fragment.cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
              boolean isFront = (facingType == CameraMetadata.LENS_FACING_FRONT);

              // The JPEG rotation is derived from the sensor orientation and from whether the lens
              // faces front.
              int rotation = RotationUtils.computeJpegRotation((int) fragment.sensorOrientation, isFront);
              File file = Camera2Fragment.saveRotatedJpeg(fragment, image, rotation);
              image.close();

              // If saving fails, the break leaves the switch: nothing is decoded, and detecting
              // keeps its value.
              if (file == null) {
                  break;
              }

              fragment.detecting = false;

              Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
              Bitmap cropped = fragment.cropBitmap(bitmap);

              // Facing 0 goes to the front capture fragment and 1 to the rear card fragment. For
              // any other value no receiver is called, but both bitmaps are still recycled.
              int cameraType = fragment.facing;
              if (cameraType == 0) {
                  fragment.getHostActivity().frontCaptureFragment.onFrontImage(bitmap, cropped);
              } else if (cameraType == 1) {
                  fragment.getHostActivity().rearCardFragment.onBackImage(bitmap, cropped);
              }
              // The bitmaps are recycled right after the handoff, so the receivers must not use
              // them once their calls return.
              bitmap.recycle();
              cropped.recycle();
          } catch (InterruptedException e) {
              e.printStackTrace();
          }

          break;
    }
  }

  @Override
  public final void onCaptureFailed(
      CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {

    switch (kind) {
      case 0:
        ((Executor)pending).execute(new DispatchRunnable(this, session, request, failure,2));
        break;
      case 1:
        completePending();
        break;
      // In mode 2 a failed capture is only logged.
      default:
          Camera2Fragment fragment = (Camera2Fragment) pending;
          super.onCaptureFailed(session, request, failure);
          Log.d(fragment.tag, "onCaptureFailed");
          break;
    }
  }

  @Override
  public final void onCaptureProgressed(
      CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {

    // Mode 1 has no progress case, so partial results do not complete the sink.
    switch (kind) {
      case 0:
        ((Executor)pending).execute(new DispatchRunnable(this, session, request, partialResult,1));
        break;
      default:
          super.onCaptureProgressed(session, request, partialResult);
          break;
    }
  }

  @Override
  public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
    switch (kind) {
      case 0:
        ((Executor)pending).execute(new SequenceAbortRunnable(this, session, sequenceId,4));
        break;
      case 1:
        completePending();
        break;
      default:
        super.onCaptureSequenceAborted(session, sequenceId);
        break;
    }
  }

  @Override
  public final void onCaptureSequenceCompleted(
      CameraCaptureSession session, int sequenceId, long frameNumber) {

    switch (kind) {
      case 0:
        ((Executor)pending).execute(new SequenceCompletedRunnable(this, session, sequenceId, frameNumber));
        break;
      case 1:
        completePending();
        break;
      default:
        super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        break;
    }
  }

  @Override
  public final void onCaptureStarted(
      CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {

    // Because a capture's start is reported before its completion, mode 1 normally resolves its
    // sink when the capture starts.
    switch (kind) {
      case 0:
        ((Executor)pending).execute(new CaptureStartedRunnable(this, session, request, timestamp, frameNumber));
        break;
      case 1:
        completePending();
        break;
      default:
        super.onCaptureStarted(session, request, timestamp, frameNumber);
        break;
    }
  }
}

/*
 * Camera2 capture callback for the portrait camera's still shot. When the capture completes it
 * looks up the screen fragment tagged UIFragment. If that is a PortraitCaptureFragment and both
 * the captured and the result bitmap are still usable, the screen gets its own copies of them. The
 * camera fragment's triggerAutoFocus is then called.
 */
package capture;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.fragment.app.Fragment;

import app.camera.CameraFragment;
import app.camera.PortraitCaptureFragment;
import app.collect.AppUtils;

/**
 * After a still capture of the portrait camera: the portrait screen gets the frame taken at the
 * capture click (the whole frame as the captured image, its crop as the preview) and shows it,
 * and the camera unlocks its focus and starts its repeating preview again.
 */
public final class StillCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final int kind;
    public final CameraFragment fragment;

    public StillCaptureCallback(int kind, CameraFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // isAdded guards getParentFragmentManager, which throws once the fragment is detached, and
        // in that case screen stays null.
        Fragment screen = fragment.isAdded() ? fragment.getParentFragmentManager().findFragmentByTag("UIFragment") : null;
        // Both bitmaps must be non-null and not recycled, or the screen is not updated. The copies
        // are immutable ARGB_8888 bitmaps that the screen owns, so the camera can recycle its own.
        if (screen instanceof PortraitCaptureFragment && !AppUtils.isNullOrRecycled(fragment.captureBitmap)
                && !AppUtils.isNullOrRecycled(fragment.resultBitmap)) {
            ((PortraitCaptureFragment) screen).capturedBitmap = fragment.captureBitmap.copy(Bitmap.Config.ARGB_8888, false);
            ((PortraitCaptureFragment) screen).onPreviewBitmapReady(fragment.resultBitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
        // Called whether or not the screen was updated.
        fragment.triggerAutoFocus();
    }
}

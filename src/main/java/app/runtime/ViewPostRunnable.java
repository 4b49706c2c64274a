/*
 * A single Runnable type for several posted view tasks. The kind passed to the constructor picks
 * the branch in run, owner is cast to the type that branch expects, and value carries that
 * branch's input. If kind and owner do not match, run throws ClassCastException. The branches
 * check their view or context for null before using it, so a task that runs after its views are
 * gone does little.
 */
package app.runtime;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.camera.Camera2Fragment;
import app.camera.ImageAvailableHandler;
import app.camera.QrScanFragment;
import app.camera.RearCardFragment;
import app.collect.AppUtils;
import app.ekyc.camera.LoadingFragment;

/**
 * Deferred view work of the capture screens, picked by kind. 25: the rear screen's feedback title
 * (run on the UI thread). 26: in debug mode, the rotated preview frame of the document camera is
 * written to debug_frame.jpg. 28: the QR scan animation takes the size of the scanner frame once
 * laid out. 29: the loading screen starts its status animation.
 */
public final class ViewPostRunnable implements Runnable {
    /**
     * Its type depends on kind: RearCardFragment, ImageAvailableHandler, QrScanFragment or
     * LoadingFragment.
     */
    public final Object owner;
    public final int kind;
    /**
     * Holds the title String for 25, the Bitmap for 26 and the scanner View for 28, and is not
     * read for any other kind.
     */
    public final Object value;

    public ViewPostRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                RearCardFragment fragment = (RearCardFragment) owner;
                // A null feedbackText means the view is gone, and the title is dropped.
                if (fragment.feedbackText != null) fragment.feedbackText.setText((String) value);
                break;
            }
            case 26: {
                // The handler's owner field leads to the document camera fragment.
                Camera2Fragment camera = (Camera2Fragment) ((ImageAvailableHandler) owner).owner;
                Bitmap frame = (Bitmap) value;
                // Without a context no image path can be built, so the frame is not saved.
                if (camera.getContext() != null) {
                    AppUtils.saveBitmap(AppUtils.getImagePath(camera.getContext(), "debug_frame"), frame);
                }
                // Recycled whether or not it was saved, so whoever posts this task must not use
                // the Bitmap afterwards.
                frame.recycle();
                break;
            }
            case 28: {
                QrScanFragment fragment = (QrScanFragment) owner;
                View scanner = (View) value;
                if (fragment.scanAnimation == null) return;
                ViewGroup.LayoutParams params = fragment.scanAnimation.getLayoutParams();
                // Reads the scanner's size when the task runs rather than when it was posted. For
                // example, a 600x400 scanner makes the animation 600x400.
                params.width = scanner.getWidth();
                params.height = scanner.getHeight();
                // Setting the params again is what asks for a new layout, because changing the
                // fields alone does not.
                fragment.scanAnimation.setLayoutParams(params);
                break;
            }
            // Every kind not matched above, 29 included, starts the loading animation.
            default: {
                LoadingFragment fragment = (LoadingFragment) owner;
                if (fragment.statusAnimation != null) fragment.statusAnimation.playAnimation();
            }
        }
    }
}

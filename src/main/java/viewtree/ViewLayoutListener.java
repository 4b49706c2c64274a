/*
 * On every layout pass it measures the bound view again and hands the rectangle to the document
 * camera, which then rebuilds its crop. The loading case instead runs once and then removes
 * itself.
 */
package viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

import app.camera.BaseFragment;
import app.camera.Camera2Fragment;
import app.camera.FrontCaptureFragment;
import app.camera.RearCardFragment;
import app.ekyc.camera.LoadingFragment;

/**
 * The layout listeners of the capture screens, picked by kind. Kind 5: the camera's surface gives
 * the frame bounds. Kinds 4 and 6: the rear or front screen's scanner box gives the detected
 * bounds. Both are [x, y, width, height] on screen, and the camera's crop rectangle is recomputed
 * from them. Kind 7: the loading spinner is centred on the figure above it once laid out.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public ViewLayoutListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 5: {
                Camera2Fragment camera = (Camera2Fragment) owner;
                // The surface may not exist yet on an early pass, in which case nothing changes
                // until a later layout.
                if (camera.surfaceView == null) return;
                camera.frameBounds = bounds(camera.surfaceView);
                camera.updateCropRect();
                break;
            }
            case 4:
            case 6: {
                BaseFragment screen = (BaseFragment) owner;
                // The kind picks which fragment to cast to, because each screen keeps its own
                // scannerView field.
                View scanner = kind == 4 ? ((RearCardFragment) owner).scannerView : ((FrontCaptureFragment) owner).scannerView;
                if (scanner == null || screen.getHostActivity() == null) return;
                // The crop belongs to the host's rear camera fragment, not to this screen, so the
                // bounds are written there.
                Camera2Fragment camera = screen.getHostActivity().rearFragment;
                if (camera == null) return;
                camera.detectedBounds = bounds(scanner);
                camera.updateCropRect();
                break;
            }
            // Any kind other than 4, 5 and 6 is treated as the loading screen.
            default: {
                LoadingFragment loading = (LoadingFragment) owner;
                if (loading.loadingProgress == null || loading.imageFigure == null) return;
                // Removed first, so the centring happens once, on the first pass where both views
                // exist.
                loading.loadingProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float figureCentre = loading.imageFigure.getX() + loading.imageFigure.getWidth() / 2f;
                // A figure at x 100 that is 200 wide has its centre at 200, so a 48-wide spinner
                // goes to x 176.
                loading.loadingProgress.setX(figureCentre - loading.loadingProgress.getWidth() / 2f);
            }
        }
    }

    /**
     * Gives screen coordinates together with the view's current size, in a fresh array on each
     * call so stored bounds are never shared.
     */
    private static int[] bounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], view.getWidth(), view.getHeight()};
    }
}

/*
 * Runs one of two UI-thread steps, chosen by the order of the constructor arguments. With
 * (container, overlay), it checks that preview_container is still visible, marks the overlay ready
 * and posts the second step. With (overlay, container), it fades the splash view out over 300 ms
 * and hands the end of the fade to FadeOutEndListener.
 */
package app.print.channel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.com.misa.eshop.R;

public final class OverlayTask implements Runnable {
  public final int mode;
  public final OverlayController overlay;
  public final FrameLayout container;

  public OverlayTask(OverlayController overlay, FrameLayout container) {
    this.mode = 1;
    this.overlay = overlay;
    this.container = container;
  }

  public OverlayTask(FrameLayout container, OverlayController overlay) {
    this.mode = 0;
    this.container = container;
    this.overlay = overlay;
  }

  @Override
  public final void run() {
    // Mode 1 is the fade; any other mode is the readiness check.
    switch (mode) {
      case 1: {
        FrameLayout layout = container;
        OverlayController overlay = this.overlay;
        // Skip if a fade is already running or the UI is not displayed. Also skip if there is
        // neither a ready flag nor a splash exit listener.
        if (overlay.animating || !overlay.uiDisplayed || (!overlay.ready && overlay.splashExit == null)) break;
        // Set before animating, so a second post of this task during the fade stops at the guard
        // above.
        overlay.animating = true;
        ViewGroup target = null;
        try {
          R6.SplashExitListener splashExit = overlay.splashExit;
          // If the splash view cannot be read, target stays null, and the animator still runs and
          // ends.
          if (splashExit != null) target = (ViewGroup) splashExit.viewProvider.getView();

        } catch (Exception ignored) { }
        try {
          ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
          fadeOut.setDuration(300);
          fadeOut.setInterpolator(new AccelerateInterpolator());
          fadeOut.addUpdateListener(new app.anim.ValueUpdateListener(4, target));
          fadeOut.addListener(new FadeOutEndListener(overlay, layout, overlay));
          fadeOut.start();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      default: {
        FrameLayout root = container;
        ConstraintLayout preview = root.findViewById(R.id.preview_container);
        // A hidden preview leaves ready false and posts no fade.
        if (preview.getVisibility() == View.GONE) return;
        OverlayController controller = overlay;
        controller.ready = true;
        FrameLayout outer = (FrameLayout) controller.activity.findViewById(android.R.id.content);
        outer.post(new OverlayTask(controller, outer));
      }
    }
  }
}

package app.print.channel;

import android.animation.Animator;
import android.widget.FrameLayout;

import app.ekyc.camera.DispatchTask;

public final class FadeOutEndListener implements Animator.AnimatorListener {
  public final OverlayController owner;
  public final FrameLayout container;
  public final OverlayController overlay;

  /**
   * OverlayTask passes the same controller as both owner and overlay.
   */
  public FadeOutEndListener(OverlayController owner, FrameLayout container, OverlayController overlay) {
    this.owner = owner;
    this.container = container;
    this.overlay = overlay;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {}

  @Override
  public final void onAnimationEnd(Animator animator) {
    // The splash exit listener is read when the fade ends, not when it starts, so one cleared during the fade
    // is skipped.
    R6.SplashExitListener splashExit = owner.splashExit;
    if (splashExit != null) splashExit.viewProvider.remove();

    FrameLayout root = container;
    OverlayController controller = overlay;
    // Task 6 is posted after the splash view is removed, not run inline.
    root.post(new DispatchTask(controller, root, 6));
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {}

  @Override
  public final void onAnimationStart(Animator animator) {}
}

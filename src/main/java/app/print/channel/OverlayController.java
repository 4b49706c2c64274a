/*
 * Tracks whether Flutter's UI is on screen and, 2000 ms after each time it appears, posts an
 * OverlayTask readiness check on the content FrameLayout. Its flags are shared with OverlayTask
 * and FadeOutEndListener: ready and splashExit allow the fade, and animating stops it from
 * starting twice.
 */
package app.print.channel;

import android.app.Activity;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public final class OverlayController implements FlutterUiDisplayListener {
  public final Activity activity;
  public boolean ready;
  public boolean uiDisplayed;
  public R6.SplashExitListener splashExit;
  public boolean animating;

  public OverlayController(Activity activity) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  @Override
  public final void onFlutterUiNoLongerDisplayed() {
    uiDisplayed = false;
  }

  @Override
  public final void onFlutterUiDisplayed() {
    uiDisplayed = true;
    FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
    root.postDelayed(new OverlayTask(root, this), 2000);
  }
}

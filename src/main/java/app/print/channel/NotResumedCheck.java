package app.print.channel;

public final class NotResumedCheck implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
  public final OverlayController overlay;

  public NotResumedCheck(OverlayController overlay) {
    this.overlay = overlay;
  }

  /**
   * True while the Flutter UI is not displayed, that is, while resumed is false.
   */
  @Override
  public final boolean shouldKeepOnScreen() {

    return !overlay.resumed;
  }
}

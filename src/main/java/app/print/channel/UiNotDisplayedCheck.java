/*
 * Keeps the system splash screen up for as long as the overlay has not shown its UI.
 */
package app.print.channel;

public final class UiNotDisplayedCheck implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition {
  public final OverlayController overlay;

  public UiNotDisplayedCheck(OverlayController overlay) {
    this.overlay = overlay;
  }

  /**
   * True while the Flutter UI is not displayed, that is, while uiDisplayed is false.
   */
  @Override
  public final boolean shouldKeepOnScreen() {

    // The splash screen checks this again before each draw and goes away once it returns false.
    return !overlay.uiDisplayed;
  }
}

/*
 * Lists the file chooser modes, each paired with an integer raw value that equals its declaration
 * position, from 0 to 3.
 */
package app.webview;

public enum FileChooserMode {
  OPEN(0),
  OPEN_MULTIPLE(1),
  SAVE(2),
  UNKNOWN(3);

  /**
   * The companion is created once at class load time.
   */
  public static final FileChooserModeCompanion Companion = new FileChooserModeCompanion();
  private final int raw;

  FileChooserMode(int raw) {
    this.raw = raw;
  }

  public final int getRawValue() {
    return this.raw;
  }
}

package app.collect;

/** A failure of the screenshot feature. */
public class ScreenshotError extends Exception {
}

/*
 * A final ScreenshotError subtype that adds no members.
 */
package screenshot;

import app.collect.ScreenshotError;

public final class ScreenshotFailure extends ScreenshotError {
}

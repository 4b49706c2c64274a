/*
 * Wraps camera access failures in a checked exception that carries an integer reason code. A
 * platform CameraAccessException passes on its message, its cause and its reason. A runtime
 * failure gets reason 10001 and a fixed "Do Not Disturb" message. An assertion failure raised
 * while building camera characteristics gets reason 10002 and a formatted message.
 */
package camera.callbacks;

import android.hardware.camera2.CameraAccessException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CameraAccessError extends Exception {

  public final int reason;

  /**
   * Holds the platform reason codes 1 to 5 named beside each item, and the set cannot be modified.
   */
  public static final Set knownErrorCodes =
      Collections.unmodifiableSet(
          new HashSet(
              Arrays.asList(
                  4, // CAMERA_IN_USE
                  5, // MAX_CAMERAS_IN_USE
                  1, // CAMERA_DISABLED
                  2, // CAMERA_DISCONNECTED
                  3 // CAMERA_ERROR
                  )));

  private static final String CAMERA_CHARACTERISTICS_CREATION_ERROR =
      "CAMERA_CHARACTERISTICS_CREATION_ERROR";

  static {
    Collections.unmodifiableSet(new HashSet<>(Arrays.asList(10001, 10002)));
  }

  public static CameraAccessError wrap(CameraAccessException e) {
    return new CameraAccessError(e);
  }

  public CameraAccessError(CameraAccessException e) {
    // The cause passed on is the wrapped exception's own cause, not the wrapped exception itself.
    super(e.getMessage(), e.getCause());
    reason = e.getReason();
  }

  public CameraAccessError(RuntimeException e) {
    super(
        "Some API 28 devices cannot access the camera when the device is in "
            + "\"Do Not Disturb\" mode. The camera will not be accessible until "
            + "\"Do Not Disturb\" mode is disabled.",
        e);
    reason = 10001;
    if (knownErrorCodes.contains(reason)) {
      new CameraAccessException(reason, null, e);
    }
  }

  /**
   * For example, message "x" produces "CAMERA_CHARACTERISTICS_CREATION_ERROR (10002): x", and e
   * becomes the cause.
   */
  public CameraAccessError(String message, AssertionError e) {
    super(
        String.format(
            "%s (%d): %s", CAMERA_CHARACTERISTICS_CREATION_ERROR, 10002, message),
        e);
    reason = 10002;
    if (knownErrorCodes.contains(reason)) {
      new CameraAccessException(reason, message, e);
    }
  }
}

/*
 * Stateless static helpers for rotation.
 */
package app.collect;

import android.graphics.Matrix;

/** Camera rotation helpers of the eKYC capture screens. */
public final class RotationUtils {

    /** A matrix that turns a decoded frame upright by the given degrees. */
    public static Matrix createRotationMatrix(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }

    /**
     * The rotation of a still image taken in portrait: the sensor orientation for the back lens,
     * and its mirror (360 minus it) for the front lens, whose image is mirrored.
     */
    public static int computeJpegRotation(int sensorOrientation, boolean front) {
        // Front sensor 270 gives 90 and back sensor 90 gives 90. Front sensor 0 gives 360, which
        // the modulo turns into 0.
        return front ? (360 - sensorOrientation) % 360 : sensorOrientation % 360;
    }
}

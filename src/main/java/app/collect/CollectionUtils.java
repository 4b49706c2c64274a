package app.collect;

import android.graphics.Matrix;

/** Camera rotation helpers of the eKYC capture screens. */
public final class CollectionUtils {

    /** A matrix that turns a decoded frame upright by the given degrees. */
    public static Matrix createRotationMatrix(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }

    public static Matrix rotationMatrix(int degrees) {
        return createRotationMatrix(degrees);
    }

    /**
     * The rotation of a still image taken in portrait: the sensor orientation for the back lens,
     * and its mirror (360 minus it) for the front lens, whose image is mirrored.
     */
    public static int computeJpegRotation(int sensorOrientation, boolean front) {
        return front ? (360 - sensorOrientation) % 360 : sensorOrientation % 360;
    }

    public static int computeRotation(int sensorOrientation, boolean front) {
        return computeJpegRotation(sensorOrientation, front);
    }

    public static int getRotationDegrees(int sensorOrientation, boolean front) {
        return computeJpegRotation(sensorOrientation, front);
    }
}

/*
 * Static ints, 0 until set. For example, a 1080-wide view gives 1080 by 1440.
 */
package app.collect;

/**
 * The size in pixels of the face frame of the Camera1 face screen (Face3DFragment), set once its
 * texture is available: the view's width, and 4/3 of it in height.
 */
public final class PreviewSize {
    public static int width;
    public static int height;
}

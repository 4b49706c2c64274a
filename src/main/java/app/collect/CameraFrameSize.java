/*
 * Plain static ints, 0 until set. For example, a 720-wide view gives 720 by 960.
 */
package app.collect;

/**
 * The size in pixels of the face frame on screen, set by the face-oval camera once its view is
 * laid out: the view's width, and 4/3 of it in height.
 */
public final class CameraFrameSize {
    public static int frameWidth;
    public static int frameHeight;
}

/*
 * Carries either a bitmap or a camera image, and getPlanes returns null whenever no media image is
 * set.
 */
package frames;

import android.graphics.Bitmap;
import android.media.Image;

/** An input image of a detector: its format (-1 for a bitmap), and its bitmap or media image. */
public class FrameData {
    public int format;
    public Bitmap bitmap;
    public Image image;

    public Image.Plane[] getPlanes() {
        return image == null ? null : image.getPlanes();
    }
}

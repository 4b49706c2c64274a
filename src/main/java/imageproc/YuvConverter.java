/*
 * Reads each plane through its own row and pixel strides, so both planar and interleaved chroma
 * work, and writes the whole crop with a single setPixels call.
 */
package imageproc;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/** Converts a YUV_420_888 camera frame into an ARGB bitmap of the frame's crop size. */
public final class YuvConverter {

    /**
     * output must be mutable and at least the crop's size, and the pixels land at its top-left
     * corner.
     */
    public void yuvToRgb(Image image, Bitmap output) {
        Rect crop = image.getCropRect();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        // Plane 1's strides serve V too, because YUV_420_888 gives the U and V planes the same
        // strides.
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int yy = (y.get((crop.top + row) * yRow + (crop.left + col) * yPixel) & 0xFF) - 16;
                int uvIndex = ((crop.top + row) / 2) * uvRow + ((crop.left + col) / 2) * uvPixel;
                int uu = (u.get(uvIndex) & 0xFF) - 128;
                int vv = (v.get(uvIndex) & 0xFF) - 128;
                // Uses 10 fractional bits, and Y under 16 counts as 16. For example, Y 16, U 128,
                // V 255 gives r = (1634 x 127) >> 10 = 202, while g and b clamp to 0.
                int c = 1192 * Math.max(yy, 0);
                int r = clamp((c + 1634 * vv) >> 10);
                int g = clamp((c - 833 * vv - 400 * uu) >> 10);
                int b = clamp((c + 2066 * uu) >> 10);
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        output.setPixels(argb, 0, width, 0, 0, width, height);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}

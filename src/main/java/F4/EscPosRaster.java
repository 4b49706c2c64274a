/*
 * Converts a bitmap into a list of ESC/POS byte arrays, one command or raster row per array, so
 * the caller can send or join them in order. Each row is read with getPixels into one reused int
 * buffer and packed to one bit per pixel, leftmost pixel in the high bit.
 */
package F4;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The bitmap-to-printer-bytes step of printing: commands(bitmap) gives the ESC/POS commands that print
 * the bitmap as a raster image, in parts (app.telemetry.MultipartBuilder joins them): initialize,
 * GS v 0 with the size, one part per row of 1-bit pixels (a bit is set for a dark pixel), then a
 * feed of three lines.
 */
public final class EscPosRaster {
    private EscPosRaster() {
    }

    public static List<byte[]> commands(Bitmap bitmap) {
        List<byte[]> parts = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up to whole bytes. Width 385 gives 49 bytes, and the 7 unused low bits of the
        // last byte stay 0, so they print white.
        int rowBytes = (width + 7) / 8;
        parts.add(new byte[] {0x1B, 0x40});
        // Sizes go low byte first, so height 300 is sent as 0x2C then 0x01. The mode byte 0 is the
        // normal size.
        parts.add(new byte[] {0x1D, 0x76, 0x30, 0x00, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)});
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < width; x++) {
                int p = pixels[x];
                int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                // A pixel with alpha 127 or less prints white whatever its colour. The integer
                // luminance stays in 0 to 255.
                if (Color.alpha(p) > 127 && luminance < 128) {
                    // Example: x = 10 sets mask 0x20 in byte 1.
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            parts.add(row);
        }
        parts.add(new byte[] {0x1B, 0x64, 0x03});
        return parts;
    }
}

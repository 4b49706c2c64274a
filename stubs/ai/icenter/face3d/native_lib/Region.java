package ai.icenter.face3d.native_lib;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Part of the stand-ins: the box of pixels in a frame that differ from its border colour (the
 * background), with their mean brightness and sharpness. The card and face checks judge it.
 */
final class Region {
    int left, top, right, bottom, count;
    double brightness, sharpness;
    final int width, height;

    Region(Bitmap bitmap, Matcher matcher) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int step = Math.max(1, Math.max(width, height) / 160);
        int background = bitmap.getPixel(0, 0);
        left = width;
        top = height;
        right = -1;
        bottom = -1;
        double sum = 0, edges = 0;
        for (int y = 0; y < height; y += step) {
            int previous = -1;
            for (int x = 0; x < width; x += step) {
                int pixel = bitmap.getPixel(x, y);
                int luma = luma(pixel);
                if (previous >= 0) edges += Math.abs(luma - previous);
                previous = luma;
                if (!matcher.matches(pixel, background)) continue;
                count++;
                sum += luma;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        brightness = count == 0 ? 0 : sum / count;
        int samples = ((height + step - 1) / step) * Math.max(1, (width + step - 1) / step - 1);
        sharpness = edges / Math.max(1, samples);
    }

    boolean empty() {
        return right < left || bottom < top;
    }

    /** Share of the frame that the box covers, 0 to 1. */
    double area() {
        return empty() ? 0 : (double) (right - left + 1) * (bottom - top + 1) / ((double) width * height);
    }

    static int luma(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    static int distance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    interface Matcher {
        boolean matches(int pixel, int background);
    }
}

package com.telviren.innovation.ai.cv;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the native face detector. The "model" is a skin-colour rule, so opening it only
 * fills the handles; detection reports the box of skin-coloured pixels as one face with six
 * landmarks placed in it (eyes, nose, mouth corners, chin), and the pose is read from where the
 * nose stands between the eyes.
 */
public class FaceDetection {

    public static boolean openModelDetect(AssetManager assets, long[] handles) {
        for (int i = 0; i < handles.length; i++) handles[i] = i + 1;
        return true;
    }

    public static void closeModelDetect(long[] handles) {
        if (handles != null) java.util.Arrays.fill(handles, 0);
    }

    /** Fills out[0] with the face count (0 or 1) and out[1..16] with the face; true if run. */
    public static boolean a(Bitmap bitmap, long[] handles, float threshold, float[] out) {
        if (bitmap == null || handles == null || out == null || out.length < 17) return false;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int step = Math.max(1, Math.max(width, height) / 160);
        int left = width, top = height, right = -1, bottom = -1, count = 0, samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                samples++;
                int p = bitmap.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                if (!(r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15)) continue;
                count++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        if (count == 0 || (float) count / samples < threshold) {
            out[0] = 0;
            return true;
        }
        float w = right - left, h = bottom - top;
        float[] face = {left, top, right, bottom,
                left + w * 0.3f, top + h * 0.35f, left + w * 0.7f, top + h * 0.35f,
                left + w * 0.5f, top + h * 0.55f,
                left + w * 0.35f, top + h * 0.75f, left + w * 0.65f, top + h * 0.75f,
                left + w * 0.5f, bottom};
        out[0] = 1;
        System.arraycopy(face, 0, out, 1, 16);
        return true;
    }

    /** STRAIGHT, TURN_LEFT or TURN_RIGHT from the nose's place between the eyes. */
    public static String getFaceAction(float[] box) {
        float eyes = box[6] - box[4];
        if (eyes <= 0) return "INVALID";
        float nose = (box[8] - box[4]) / eyes;
        if (nose < 0.35f) return "TURN_LEFT";
        if (nose > 0.65f) return "TURN_RIGHT";
        float faceHeight = box[3] - box[1];
        float noseHeight = faceHeight <= 0 ? 0.5f : (box[9] - box[1]) / faceHeight;
        if (noseHeight < 0.4f) return "TURN_UP";
        if (noseHeight > 0.7f) return "TURN_DOWN";
        return "STRAIGHT";
    }

    /** Like getFaceAction, with the 20-30 degree and over-30 degree turns told apart. */
    public static String getFaceActionV2(float[] box) {
        float eyes = box[6] - box[4];
        if (eyes <= 0) return "INVALID";
        float nose = (box[8] - box[4]) / eyes;
        if (nose < 0.2f) return "LEFT_OVER30";
        if (nose < 0.35f) return "LEFT_2030";
        if (nose > 0.8f) return "RIGHT_OVER30";
        if (nose > 0.65f) return "RIGHT_2030";
        return "STRAIGHT";
    }
}

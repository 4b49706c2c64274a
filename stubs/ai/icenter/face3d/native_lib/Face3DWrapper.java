package ai.icenter.face3d.native_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the vendor's face tracker and 3D scan. It finds the face as the box of
 * skin-coloured pixels, judges its size in the frame, and on notifyCapture keeps the last face
 * box, which get3DScan writes as a small OBJ-like text.
 */
public final class Face3DWrapper {
    static Face3DConfig config;
    static Region lastFace;
    static Region capturedFace;

    public static void createInstance(Context context, Face3DConfig faceConfig) {
        config = faceConfig;
        lastFace = null;
        capturedFace = null;
    }

    public static void deleteInstance() {
        config = null;
        lastFace = null;
    }

    static boolean skin(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15;
    }

    /** FIT when one face fills a fair part of the frame. */
    public static Utils.MESSAGE process(Bitmap frame) {
        if (frame == null || frame.isRecycled()) return Utils.MESSAGE.NO_FACE;
        Region face = new Region(frame, (pixel, background) -> skin(pixel));
        lastFace = face;
        if (face.empty() || face.area() < 0.02) return Utils.MESSAGE.NO_FACE;
        if (face.area() < 0.15) return Utils.MESSAGE.TOO_FAR;
        if (face.area() > 0.7) return Utils.MESSAGE.TOO_NEAR;
        return Utils.MESSAGE.FIT;
    }

    public static void notifyCapture() {
        capturedFace = lastFace;
    }

    /** The captured face box as four vertices and one face, preceded by the given header. */
    public static String get3DScan(String header) {
        StringBuilder obj = new StringBuilder();
        if (header != null && !header.isEmpty()) obj.append("# ").append(header).append('\n');
        Region face = capturedFace != null ? capturedFace : lastFace;
        if (face == null || face.empty()) return obj.toString();
        double depth = face.brightness / 255.0;
        obj.append("v ").append(face.left).append(' ').append(face.top).append(' ').append(depth).append('\n');
        obj.append("v ").append(face.right).append(' ').append(face.top).append(' ').append(depth).append('\n');
        obj.append("v ").append(face.right).append(' ').append(face.bottom).append(' ').append(depth).append('\n');
        obj.append("v ").append(face.left).append(' ').append(face.bottom).append(' ').append(depth).append('\n');
        obj.append("f 1 2 3 4\n");
        return obj.toString();
    }
}

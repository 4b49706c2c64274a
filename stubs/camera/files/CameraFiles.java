// Stand-in for the device's camera (a device, see README): the scene in front of the camera is
// one of the image files that the console's user names (the setting camera.files, or the console
// command "camera FILE..."). The camera shadows of src/test/java/camera/files hand the project's
// own camera code the frames and still pictures made here from the current file.
package camera.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CameraFiles {
    private static final List<File> files = new ArrayList<>();
    private static int current;
    private static Bitmap scene;

    static {
        String setting = System.getProperty("camera.files", "");
        List<String> names = new ArrayList<>();
        for (String name : setting.split("[,:" + File.pathSeparator + "]")) {
            if (!name.trim().isEmpty()) names.add(name.trim());
        }
        use(names);
    }

    private CameraFiles() {
    }

    /** The files in front of the camera, in order: each still picture moves on to the next one. */
    public static synchronized void use(List<String> names) {
        files.clear();
        for (String name : names) files.add(new File(name));
        current = 0;
        scene = null;
    }

    /** The file in front of the camera now, or null when none is named or all are used. */
    public static synchronized File currentFile() {
        return current < files.size() ? files.get(current) : null;
    }

    /** The picture has been taken: the next file comes in front of the camera. */
    public static synchronized void next() {
        if (current < files.size()) current++;
        scene = null;
    }

    private static synchronized Bitmap scene() {
        File file = currentFile();
        if (scene == null && file != null) {
            try {
                byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
                scene = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (java.io.IOException e) {
                android.util.Log.e("CameraFiles", "cannot read " + file, e);
            }
        }
        return scene;
    }

    /**
     * What a sensor of width x height turned by sensorOrientation degrees sees: the current file
     * upright in the middle of a grey view (its shape kept), turned back by the sensor's
     * orientation. Null when no file is in front of the camera.
     */
    public static Bitmap frame(int width, int height, int sensorOrientation) {
        Bitmap picture = scene();
        // With no file named, or all of them used, no frame is made at all, where a real camera
        // always delivers one.
        if (picture == null) return null;
        boolean turned = sensorOrientation % 180 != 0;
        int viewWidth = turned ? height : width;
        int viewHeight = turned ? width : height;
        Bitmap view = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(view);
        canvas.drawColor(Color.GRAY);
        float scale = Math.min(viewWidth / (float) picture.getWidth(), viewHeight / (float) picture.getHeight());
        int w = Math.round(picture.getWidth() * scale);
        int h = Math.round(picture.getHeight() * scale);
        int left = (viewWidth - w) / 2;
        int top = (viewHeight - h) / 2;
        canvas.drawBitmap(picture, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (sensorOrientation % 360 == 0) return view;
        Matrix back = new Matrix();
        back.postRotate(-sensorOrientation);
        return Bitmap.createBitmap(view, 0, 0, viewWidth, viewHeight, back, true);
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The bitmap as YUV 4:2:0 planes: Y (width x height), then U and V (half width, half height). */
    public static byte[][] yuvPlanes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        byte[] y = new byte[width * height];
        byte[] u = new byte[cw * ch];
        byte[] v = new byte[cw * ch];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = argb[row * width + col];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                y[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0) {
                    u[(row / 2) * cw + col / 2] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[(row / 2) * cw + col / 2] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return new byte[][] {y, u, v};
    }

    /** The bitmap as one NV21 buffer, the Camera1 preview format (Y, then V and U interleaved). */
    public static byte[] nv21(Bitmap bitmap) {
        byte[][] planes = yuvPlanes(bitmap);
        byte[] out = new byte[planes[0].length + 2 * planes[1].length];
        System.arraycopy(planes[0], 0, out, 0, planes[0].length);
        for (int i = 0; i < planes[1].length; i++) {
            out[planes[0].length + 2 * i] = planes[2][i];
            out[planes[0].length + 2 * i + 1] = planes[1][i];
        }
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}

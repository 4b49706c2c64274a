package com.telviren.innovation.ai.cv;

/**
 * Stand-in for the native face tracker: a face is a new user when no face was tracked before
 * or its box overlaps the last one by less than half.
 */
public class FaceTracking {
    static int[] lastBox;

    public static void initTracking() {
        lastBox = null;
    }

    public static boolean updateNewUser(int[] box) {
        int[] previous = lastBox;
        lastBox = box;
        if (box == null) return false;
        if (previous == null) return true;
        int w = Math.max(0, Math.min(box[2], previous[2]) - Math.max(box[0], previous[0]));
        int h = Math.max(0, Math.min(box[3], previous[3]) - Math.max(box[1], previous[1]));
        double overlap = (double) w * h;
        double area = Math.max(1.0, (double) (box[2] - box[0]) * (box[3] - box[1]));
        return overlap / area < 0.5;
    }
}

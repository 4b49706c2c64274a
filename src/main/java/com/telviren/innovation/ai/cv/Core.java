/*
 * Wraps a native face-analysis library: it loads detection models into shared static handles,
 * picks the largest face found in a bitmap, and checks that face's head pose and whether the user
 * changed. initLibrary must run first to fill faceModelHandles and libraryLoaded. processLiveFace
 * and freeLibrary read that static state, and after freeLibrary processLiveFace returns null until
 * the library is initialised again. Face data passes between Java and native code as a flat
 * 16-float record that Box unpacks and repacks. A separate native entry, activate, turns ARGB
 * pixels into a map that process converts into a Result.
 */
package com.telviren.innovation.ai.cv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Core {

    static final String TAG = "INNOVATION_AI_CV";

    /**
     * Holds one detected face as a bounding box plus six landmark points, unpacked from and
     * repacked into the 16-float record used by the native calls.
     */
    public static class Box {
        /**
         * The number of detected facial landmarks
         */
        private static final int NUMBER_OF_LANDMARKS = 6;

        /**
         * Bounding box [left, top, right, bottom]
         */
        private float mBox[];

        /**
         * Facial landmarks
         */
        private PointF mLandmarks[];

        /**
         * Constructor to create an empty {@link Box} with detected nothing
         */
        public Box() {
            mBox = new float[4];
            mLandmarks = new PointF[NUMBER_OF_LANDMARKS];
        }

        private float getBottom() {
            return mBox[3];
        }

        /**
         * Packs box values at indices 0 to 3, then landmark i's x and y at 2i+4 and 2i+5, e.g.
         * landmark 5 at 14 and 15. Landmarks stay null until setBoxValues runs, so calling this on
         * a fresh Box throws NullPointerException.
         */
        private float[] getBoxValues() {
            float box[] = new float[16];
            for (int i = 0; i < mBox.length; i++) {
                box[i] = mBox[i];
            }
            for (int i = 0; i < NUMBER_OF_LANDMARKS; ++i) {
                box[2 * i + 4] = mLandmarks[i].x;
                box[2 * i + 5] = mLandmarks[i].y;
            }
            return box;
        }

        /**
         * Expects at least 16 values in the same layout. Each landmark is a new PointF, so later
         * writes to the array do not affect this Box.
         */
        private void setBoxValues(float[] values) {
            for (int i = 0; i < mBox.length; i++) {
                mBox[i] = values[i];
            }
            for (int i = 0; i < NUMBER_OF_LANDMARKS; ++i) {
                mLandmarks[i] = new PointF(values[2 * i + 4], values[2 * i + 5]);
            }
        }

        private float getLeft() {
            return mBox[0];
        }

        private float getRight() {
            return mBox[2];
        }

        private float getTop() {
            return mBox[1];
        }

        private PointF[] getmLandmarks() {
            return mLandmarks;
        }

        /**
         * Casts truncate toward zero, e.g. 12.9 becomes 12 and -0.5 becomes 0.
         */
        public int[] getBox() {

            int[] new_box = new int[4];

            new_box[0] = (int) mBox[0];
            new_box[1] = (int) mBox[1];
            new_box[2] = (int) mBox[2];
            new_box[3] = (int) mBox[3];

            return new_box;

        }

        /**
         * Return the number of pixels in area of detected box
         */
        public int area() {
            // Computed in int from the truncated width and height, e.g. 100 by 120 gives 12000.
            return width() * height();
        }

        /**
         * Return the height of the detected box, in pixels.
         */
        public int height() {
            // The +1 counts both edges as inside, e.g. top 50 and bottom 149 give 100. A bottom
            // above the top gives a negative height, e.g. top 50 and bottom 40 give -9.
            return (int) (mBox[3] - mBox[1] + 1);
        }

        /**
         * Return the width of the detected box, in pixels.
         */
        public int width() {
            return (int) (mBox[2] - mBox[0] + 1);
        }
    }

    /**
     * Plain holder filled by process; both fields stay null until set.
     */
    public static class Result {

        private String tk;

        private int[] array;

        public Result() {

        }

        public int[] getArray() {
            return array;
        }

        public String getTk() {
            return tk;
        }

        public void setArray(int[] array) {
            this.array = array;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }
    }

    public static class BoxAreaComparator implements Comparator {
        /**
         * Return a positive value if the left box has greater area than the
         * right one, a negative value if it has smaller area, else zero.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            Box a = (Box) lhs;
            Box b = (Box) rhs;
            // The subtraction runs in long, so it cannot overflow for any int areas, and signum
            // reduces it to -1, 0 or 1. Arguments that are not Box instances throw
            // ClassCastException.
            return Long.signum((long) a.area()
                    - b.area());
        }
    }

    /**
     * Requires the truncated box to lie more than 10 pixels inside every bitmap edge; if any of
     * the four checks fails, the result is false. For a 640-wide bitmap, left must be at least 11
     * and right at most 629, so a left of 10 or a right of 630 is rejected.
     */
    public static boolean isValidBox(Box mbox, Bitmap mBitmap) {

        int WIDTH_LIMIT = 10;

        boolean result = true;

        int box[] = mbox.getBox();

        if (box[0] <= WIDTH_LIMIT) {
            result = false;
        }

        if (box[2] >= mBitmap.getWidth() - WIDTH_LIMIT) {
            result = false;
        }

        if (box[1] <= WIDTH_LIMIT) {
            result = false;
        }

        if (box[3] >= mBitmap.getHeight() - WIDTH_LIMIT) {
            result = false;
        }

        return result;

    }

    /**
     * Packs the box with its landmarks and compares the action string from FaceDetection with the
     * state's current string. A Box without landmarks throws here.
     */
    public static boolean isValidPose(Box mBox, Core.FACE_STATES state) {

        String currentState = FaceDetection.getFaceAction(mBox.getBoxValues());

        return currentState.equals(state.toString());

    }

    public static long[] faceModelHandles;

    public static boolean libraryLoaded;

    /**
     * The handle array is allocated before being passed to the model loader. Tracking is
     * initialised even when the models fail to load. A load failure is only logged at debug level
     * and leaves libraryLoaded false.
     */
    public static void initLibrary(Context context) {

        Common.getLibraryVersion();

        faceModelHandles = new long[14];

        libraryLoaded = FaceDetection.openModelDetect(context.getAssets(), faceModelHandles);

        if (!libraryLoaded) {
            Log.d(TAG, "Cannot load face detection model!");
        }

        FaceTracking.initTracking();

    }

    /**
     * Closes the models only when they loaded, and clearing the flag stops processLiveFace from
     * reaching the released handles. Tracking state is left untouched.
     */
    public static void freeLibrary() {

        if (libraryLoaded) {

            FaceDetection.closeModelDetect(faceModelHandles);
            libraryLoaded = false;

            faceModelHandles = null;

        }

    }

    public static Core.Box processLiveFace(Bitmap mBitmap) {

        try {

            Core.Box box = null;

            if (libraryLoaded) {

                // slot 0 holds the face count, followed by 16 values per face
                float[] faceBoxes = new float[81];

                boolean result = FaceDetection.a(mBitmap, faceModelHandles, 0.05f, faceBoxes);

                if (result) {

                    List<Box> boxList = new ArrayList<Box>();

                    // Only five records fit in the 81-slot buffer (1 + 5 × 16), so the count is
                    // capped at five. Face i's record starts at slot i*16+1, e.g. face 2 occupies
                    // slots 33 to 48.
                    int numberOfFaces = (int) faceBoxes[0];

                    numberOfFaces = Math.min(numberOfFaces, 5);

                    for (int i = 0; i < numberOfFaces; ++i) {

                        float[] currentBox = new float[16];

                        Core.Box tmpBox = new Core.Box();

                        for (int j = 1; j <= 16; ++j) {

                            currentBox[j - 1] = faceBoxes[i * 16 + j];

                        }

                        tmpBox.setBoxValues(currentBox);

                        boxList.add(tmpBox);

                    }

                    // With zero faces the list is empty, so Collections.max throws
                    // NoSuchElementException and the catch returns null. When several boxes share
                    // the largest area, the earliest is kept.
                    Box selectedFace = Collections.max(boxList,
                            new Core.BoxAreaComparator());

                    // Only the largest face is tested, so if it is too near an edge the result is
                    // null even when a smaller face lies well inside.
                    if (!isValidBox(selectedFace, mBitmap)) {

                        selectedFace = null;

                    }

                    return selectedFace;

                }

            }

            // Reached when the library is not loaded or when the detection call returns false; box
            // is still null here.
            return box;

        } catch (Exception ex) {

            Log.e(TAG, "Error processing -> " + ex);

            return null;

        }

    }

    /**
     * Same comparison as isValidPose, but with the string from getFaceActionV2.
     */
    public static boolean isValidPoseV2(Box box, Core.FACE_STATES state) {

        String currentState = FaceDetection.getFaceActionV2(box.getBoxValues());

        return currentState.equals(state.toString());

    }

    public static boolean checkNewUser(Core.Box currentBox) {

        // A null box is passed on as null; otherwise the truncated integer box is sent.
        return FaceTracking.updateNewUser(currentBox == null ? null : currentBox.getBox());

    }

    /**
     * Pose checks compare native strings with toString, which returns the state field rather than
     * the constant's name.
     */
    public static enum FACE_STATES {
        INVALID("INVALID"),
        STRAIGHT("STRAIGHT"),
        TURN_LEFT("TURN_LEFT"),
        TURN_RIGHT("TURN_RIGHT"),
        TURN_UP("TURN_UP"),
        TURN_DOWN("TURN_DOWN"),
        LEFT_2030("LEFT_2030"),
        RIGHT_2030("RIGHT_2030"),
        LEFT_OVER30("LEFT_OVER30"),
        RIGHT_OVER30("RIGHT_OVER30");

        private String state;

        private FACE_STATES(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        /**
         * Enum constants are single shared instances, so this changes the string that every later
         * pose check in the process compares against.
         */
        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return state;
        }
    }

    public static native HashMap<Integer, Object> activate(int argbData[]);

    /**
     * Key 0 becomes tk and key 1 becomes the array. A null map gives a null Result, a missing key
     * leaves that field null, and a value of another type throws ClassCastException.
     */
    public static Result process(int argbData[]) {
        HashMap<Integer, Object> result = activate(argbData);

        Result retVal = null;

        if (result != null) {

            retVal = new Result();

            retVal.setTk((String) result.get(0));

            retVal.setArray((int[]) result.get(1));

        }

        return retVal;
    }

}

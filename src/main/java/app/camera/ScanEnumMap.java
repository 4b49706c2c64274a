package app.camera;

/**
 * Bảng ánh xạ chỉ số enum sang giá trị dùng trong switch.
 */
public abstract class ScanEnumMap {
    public static final int[] ORDINAL_MAP;

    static {
        int[] scanTypeValues = new int[2];
        int[] ordinalValues = OrdinalHelper.ordinalValues;

        // arraycopy throws unless OrdinalHelper.ordinalValues has at least two entries.
        System.arraycopy(ordinalValues, 0, scanTypeValues, 0, 2);
        ORDINAL_MAP = new int[2];
        // A missing enum constant raises NoSuchFieldError, and its slot then stays 0.
        try {
            ORDINAL_MAP[OrdinalHelper.toIndex(1)] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ORDINAL_MAP[OrdinalHelper.toIndex(2)] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}

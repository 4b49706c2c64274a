package app.camera;

public abstract class OrdinalHelper {
    
    // maps a 1-based value to its array index; 0 has no index
    public static int toIndex(int n) {
        if (n != 0) {
            return n - 1;
        }
        // Throwing null raises a NullPointerException for 0.
        throw null;
    }

    public static final int[] ordinalValues;
    static {
        ordinalValues = new int[]{1, 2};
    }
}

/*
 * Builds a two-entry table in which slot toIndex(n) holds n, giving {1, 2}; if either store throws
 * NoSuchFieldError, that slot stays 0.
 */
package app.camera;

public abstract class OrdinalMap {

    public static final int[] ordinalMap;

    static {
        final int[] ordinalValues = new int[2];
        System.arraycopy(OrdinalHelper.ordinalValues, 0, ordinalValues, 0, 2);
        ordinalMap = new int[2];
        try {
            ordinalMap[OrdinalHelper.toIndex(1)] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[OrdinalHelper.toIndex(2)] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
    }
}

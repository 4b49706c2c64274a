package ai.icenter.face3d.native_lib;

/**
 * Stand-in for the vendor face/card library's loader (its .so can't be had here). The Java
 * wrappers of this folder do their work in Java, so loading only records that it happened.
 */
public final class NativeLoader {
    public static boolean loaded;

    public static void load() {
        loaded = true;
    }
}

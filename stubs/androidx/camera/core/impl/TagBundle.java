package androidx.camera.core.impl;

/** Stand-in (CameraX is not served): a capture's tag bundle; b is the empty one. */
public final class K0_2 {
    public static final K0_2 b = new K0_2();
}

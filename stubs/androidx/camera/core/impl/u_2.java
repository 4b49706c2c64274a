package androidx.camera.core.impl;

/** Stand-in (CameraX is not served): a capture's 3A state, as far as it is used. */
public enum u_2 {
    UNKNOWN
}

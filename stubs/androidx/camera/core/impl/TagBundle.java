package androidx.camera.core.impl;

/** Stand-in (CameraX is not served): a capture's tag bundle. */
public final class TagBundle {
    public static final TagBundle EMPTY = new TagBundle();
}

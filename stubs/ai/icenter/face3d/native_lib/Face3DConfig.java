package ai.icenter.face3d.native_lib;

/** Stand-in: settings of the face tracker (the frame size the face is judged at). */
public final class Face3DConfig {
    public final int size;

    public Face3DConfig(int size) {
        this.size = size;
    }
}

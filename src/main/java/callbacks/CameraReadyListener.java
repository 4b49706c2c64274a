/*
 * Holds what a camera-ready check needs: the capture screen, its type and the document camera, all
 * set in the constructor and never changed.
 */
package callbacks;

import app.camera.Camera2Fragment;

/**
 * Waits for the document camera to be ready (its preview size known) and then lets a capture
 * screen fit its layouts to it. Type 1 is the front screen, any other type the rear screen.
 */
public final class CameraReadyListener {
    /**
     * The front or rear capture screen, as picked by type.
     */
    public final Object target;
    public final int type;
    public final Camera2Fragment camera;

    public CameraReadyListener(Object target, int type, Camera2Fragment camera) {
        this.target = target;
        this.type = type;
        this.camera = camera;
    }
}

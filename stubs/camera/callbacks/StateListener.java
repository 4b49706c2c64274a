package camera.callbacks;

/**
 * Stand-in for CameraX's executor wrapper of a capture session's StateCallback (an internal class,
 * not served): StateRunnable replays each event on the callback it wraps.
 */
public final class StateListener {
    public final Object target;

    public StateListener(Object target) {
        this.target = target;
    }
}

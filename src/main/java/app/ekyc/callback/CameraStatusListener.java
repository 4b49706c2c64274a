package app.ekyc.callback;

/** The face camera reports its capture state and frame messages; the same calls as status.CameraStatusListener. */
public interface CameraStatusListener extends status.CameraStatusListener {
}

package app.ekyc.camera;

/** The face screen: everything the oval flow calls back on its activity. */
public interface FaceOvalListener extends status.CameraStatusListener, callbacks.FaceCaptureListener {
}

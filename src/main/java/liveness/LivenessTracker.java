package liveness;

/** The face-oval camera's frame recording (app.ekyc.camera.CameraFragment.liveTracker). */
public class LivenessTracker extends app.ekyc.liveness.ImageBuffer {
}

package recorder;

/** The Camera1 face screen's video recording (Face3DFragment). */
public class LivenessTracker extends encoder.VideoEncoder {
}

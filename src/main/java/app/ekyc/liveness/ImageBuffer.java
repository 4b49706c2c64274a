package app.ekyc.liveness;

/** The face-oval camera's frame recording (CameraTask). */
public class ImageBuffer extends encoder.VideoEncoder {
}

package recorder;

/** The document camera's frame recording (Camera2Fragment). */
public class FrameRecorder extends encoder.VideoEncoder {
}

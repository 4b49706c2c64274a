package recorder;

/** The document camera's frame recording (Camera2Fragment.frameRecorder). */
public class FrameRecorderImpl extends FrameRecorder {
}

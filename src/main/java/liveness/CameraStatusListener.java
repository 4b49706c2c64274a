package liveness;

/** The oval camera's state and frame messages: the camera calls onStateChanged, the portrait activity implements onStepChanged. */
public interface CameraStatusListener extends status.CameraStatusListener {
    void onStepChanged(int step);

    @Override
    default void onStateChanged(int state) {
        onStepChanged(state);
    }
}

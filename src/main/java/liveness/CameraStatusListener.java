/*
 * The default onStateChanged passes the state through unchanged, so the camera's state value is
 * exactly the step the activity receives.
 */
package liveness;

/** The oval camera's state and frame messages (FaceMessageTask casts to app.ekyc.callback's name): the camera calls onStateChanged, the portrait activity implements onStepChanged. */
public interface CameraStatusListener extends app.ekyc.callback.CameraStatusListener {
    void onStepChanged(int step);

    @Override
    default void onStateChanged(int state) {
        onStepChanged(state);
    }
}

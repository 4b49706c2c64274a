/*
 * Maps status.CameraStatusListener's calls onto the activity's own method names: a state int goes
 * to onModeChanged unchanged, and a face message goes to onMessage.
 */
package callback;

import ai.icenter.face3d.native_lib.Utils;

/** The oval camera's state and frame messages: the camera calls onStateChanged and onFaceMessage, the identity activity implements onModeChanged and onMessage. */
public interface CameraStatusListener extends status.CameraStatusListener {
    void onModeChanged(int mode);

    void onMessage(Utils.MESSAGE message);

    @Override
    default void onStateChanged(int state) {
        onModeChanged(state);
    }

    @Override
    default void onFaceMessage(Utils.MESSAGE message) {
        onMessage(message);
    }
}

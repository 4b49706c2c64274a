/*
 * A plain interface with no defaults, so implementers must handle both the message and the state
 * callbacks.
 */
package status;

import ai.icenter.face3d.native_lib.Utils;

/** The face camera reports a frame check message and its capture state. */
public interface CameraStatusListener {
    void onFaceMessage(Utils.MESSAGE message);

    void onStateChanged(int state);
}

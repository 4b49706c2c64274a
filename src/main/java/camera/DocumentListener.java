/*
 * Forwards the camera's onResult to onDocumentMessage with the same three values in the same
 * order, so the activity handles card frame checks under its own method name.
 */
package camera;

import ai.icenter.face3d.native_lib.Utils;

/** The card camera's frame checks: the camera calls onResult, the identity activity implements onDocumentMessage. */
public interface DocumentListener extends app.callback.ResultCallback {
    void onDocumentMessage(Utils.MESSAGE message, boolean showMessage, int who);

    @Override
    default void onResult(Utils.MESSAGE message, boolean isShow, int index) {
        onDocumentMessage(message, isShow, index);
    }
}

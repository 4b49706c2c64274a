/*
 * The default onSwitchCamera only calls onCameraSwitched, so implementers write only the latter.
 */
package capture;

/** The portrait screen's camera switch: the capture screen calls onSwitchCamera, the activity implements onCameraSwitched. */
public interface CaptureCallback extends callback.CaptureCallback {
    void onCameraSwitched();

    @Override
    default void onSwitchCamera() {
        onCameraSwitched();
    }
}

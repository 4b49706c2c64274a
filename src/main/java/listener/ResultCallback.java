package listener;

/** The portrait capture screen's help link (showSupportDialog) and images. */
public interface ResultCallback extends app.camera.ResultCallback {
}

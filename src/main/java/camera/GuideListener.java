package camera;

/** The card help screen was understood. */
public interface GuideListener extends app.camera.GuideCallback {
}

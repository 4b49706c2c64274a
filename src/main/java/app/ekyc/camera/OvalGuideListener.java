/*
 * A single no-argument callback, which FaceOvalListener turns into onComplete.
 */
package app.ekyc.camera;

/** The oval guide screen was understood. */
public interface OvalGuideListener {
    void onUnderstandClicked();
}

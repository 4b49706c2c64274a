/*
 * The default onComplete forwards to onOvalHelpFinished, so an implementer overrides only that
 * app-side method.
 */
package ekyc;

/** The oval help video ended or was skipped: the identity activity goes on to the face capture in onOvalHelpFinished. */
public interface OvalHelpListener extends app.ekyc.camera.OnGuideCompleteListener {
    void onOvalHelpFinished();

    @Override
    default void onComplete() {
        onOvalHelpFinished();
    }
}

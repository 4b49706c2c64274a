package ekyc;

/** The oval help video ended or was skipped: the identity activity goes on to the face capture in onRetryClicked. */
public interface OvalHelpListener extends app.ekyc.camera.OnGuideCompleteListener {
    void onRetryClicked();

    @Override
    default void onComplete() {
        onRetryClicked();
    }
}

package ekyc;

/** The oval help screen's Understand: the identity activity goes on to the face capture in onCancelClicked. */
public interface OvalGuideListener extends app.ekyc.camera.OvalGuideListener {
    void onCancelClicked();

    @Override
    default void onUnderstandClicked() {
        onCancelClicked();
    }
}

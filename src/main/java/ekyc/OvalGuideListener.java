/*
 * Each default method forwards the library's Understand callback, so an implementer writes only
 * onOvalGuideUnderstood.
 */
package ekyc;

/** The oval help screen's Understand: the identity activity goes on to the face capture in onOvalGuideUnderstood. */
public interface OvalGuideListener extends app.ekyc.camera.OvalGuideListener {
    void onOvalGuideUnderstood();

    @Override
    default void onUnderstandClicked() {
        onOvalGuideUnderstood();
    }
}

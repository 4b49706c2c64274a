/*
 * Lets one activity act as the oval flow's status, capture, guide and completion listener at once,
 * so implementers write onComplete and never onUnderstandClicked themselves.
 */
package app.ekyc.camera;

/** The face screen: everything the oval flow calls back on its activity, its oval help screen's Understand included (that ends the guide). */
public interface FaceOvalListener extends status.CameraStatusListener, callbacks.FaceCaptureListener, OvalGuideListener, OnGuideCompleteListener {
    @Override
    default void onUnderstandClicked() {
        onComplete();
    }
}

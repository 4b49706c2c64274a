package app.ekyc.camera;

/** Callback khi hướng dẫn hoàn tất. */
public interface OnGuideCompleteListener {

    /**
     * Called by the skip and understand buttons, so the host activity must implement it.
     */
    void onComplete();
}

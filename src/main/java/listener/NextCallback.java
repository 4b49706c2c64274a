package listener;

/** The basic face help is done: the identity activity goes on to the face capture in onCameraReset. */
public interface NextCallback extends callback.NextCallback {
    void onCameraReset();

    @Override
    default void onNext() {
        onCameraReset();
    }
}

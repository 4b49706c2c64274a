/*
 * The default onNext forwards to onBasicHelpFinished, so implementers write only the app-side
 * method.
 */
package listener;

/** The basic face help is done: the identity activity goes on to the face capture in onBasicHelpFinished. */
public interface NextCallback extends callback.NextCallback {
    void onBasicHelpFinished();

    @Override
    default void onNext() {
        onBasicHelpFinished();
    }
}

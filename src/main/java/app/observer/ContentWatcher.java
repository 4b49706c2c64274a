/*
 * A single-method callback, so an implementer can be given as a lambda.
 */
package app.observer;

/** Told by DispatchingObserver (kind 0) that the watched content changed. */
public interface ContentWatcher {
    void onContentChanged();
}

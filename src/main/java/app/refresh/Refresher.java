/*
 * Subclasses implement refresh, and callers set or clear the public handle.
 */
package app.refresh;

/** Refreshed by DispatchingObserver (kind 4) when the watched settings change, while it has a handle. */
public abstract class Refresher {
    public Object handle;

    public abstract void refresh();
}

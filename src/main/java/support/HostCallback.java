/*
 * Holds one untyped reference to the host, set once because the field is final.
 */
package support;

/** A deferred call to the portrait camera that hosts it (app.runtime.DispatchRunnable kind 12). */
public final class HostCallback {
    public final Object host;

    public HostCallback(Object host) {
        this.host = host;
    }
}

/*
 * Holds a target, a kind and a value until run. Kind 10 casts the target to NetworkStatusReceiver
 * and sends the value through its sink, and any other kind does nothing.
 */
package app.crashlytics.work;

import network.status.NetworkStatusReceiver;

/** A posted action, picked by kind. Kind 10: the network-status stream sends the status list. */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    /**
     * Passed to the sink as is, with no copy or check.
     */
    public final Object value;

    public ActionRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // A stream cancelled since the post has no sink left to send to.
                if (((NetworkStatusReceiver) target).eventSink != null) {
                    ((NetworkStatusReceiver) target).eventSink.success(value);
                }
                break;
            // Any kind other than 10 is a no-op.
            default:
                break;
        }
    }
}

// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package app.runtime;

public class DelayedTask implements Runnable {
    public final TriggerHolder triggers;
    public final int kind;

    public DelayedTask(TriggerHolder triggers, int kind) {
        this.triggers = triggers;
        this.kind = kind;
    }

    @Override
    public void run() {
        triggers.pendingAction = null;
    }
}

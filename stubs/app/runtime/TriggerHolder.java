// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package app.runtime;

public class TriggerHolder {
    public ActionHolder pendingAction;

    public void verifyState() {
    }
}

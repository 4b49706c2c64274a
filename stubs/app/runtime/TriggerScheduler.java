// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package app.runtime;

public class TriggerScheduler {
    public long scheduledDelay = -1;

    public void schedule(Long delayMillis) {
        scheduledDelay = delayMillis == null ? 0 : delayMillis;
    }
}

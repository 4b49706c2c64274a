// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package tasks;

public class ControllerTask {
    public Object controller;
}

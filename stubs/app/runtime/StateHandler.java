package app.runtime;

/**
 * Stand-in for the measurement service's component base (Play Services internals, not served): a
 * component of a controller whose set-up hook says whether it started.
 */
public abstract class StateHandler {
    public final AppController controller;

    protected StateHandler(AppController controller) {
        this.controller = controller;
    }

    public abstract boolean initializeState();
}

// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package app.runtime;

public class AppController {
    public EligibilityState eligibilityState;
    public TriggerHolder triggerHolder;
    public DatabaseHelperConfig configHelper;
    public TriggerScheduler scheduler;
    /** The log service under the name app.cache.DelegatingWrapper reads. */
    public DatabaseHelperConfig logger;

    public static void requireEligibilityState(EligibilityState state) {
        if (state == null) throw new IllegalStateException("Component not created");
    }

    public static void requireTriggerHolder(TriggerHolder holder) {
        if (holder == null) throw new IllegalStateException("Component not created");
    }

    public static void requireConfigHelper(DatabaseHelperConfig helper) {
        if (helper == null) throw new IllegalStateException("Component not created");
    }

    public static void requireScheduler(TriggerScheduler scheduler) {
        if (scheduler == null) throw new IllegalStateException("Component not created");
    }

    public static void ensureInitialized(DatabaseHelperConfig logger) {
        if (logger == null) throw new IllegalStateException("Component not created");
    }
}

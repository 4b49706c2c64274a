// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.cache.DelegatingWrapper uses.
package app.runtime;

import java.util.concurrent.Executor;

/** The measurement service: its worker and, once created, its controller. */
public class AnalyticsService {
    public AppController controller;
    private final Executor worker;

    public AnalyticsService(Executor worker) {
        this.worker = worker;
    }

    public Executor worker() {
        return worker;
    }
}

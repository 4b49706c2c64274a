// Stand-in for a piece of Firebase Remote Config's realtime client (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable kind 6 uses.
package realtime;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class StreamClient {
    public final MetadataStore metadataStore = new MetadataStore();
    public final Object clock = new Object();
    public Object installations;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public boolean connectable;
    public int retries;

    public boolean canConnect() {
        return connectable;
    }

    public void retryAfterBackoff() {
        retries++;
    }

    public static class MetadataStore {
        public BackoffState backoff = new BackoffState();

        public BackoffState getBackoff() {
            return backoff;
        }
    }
}

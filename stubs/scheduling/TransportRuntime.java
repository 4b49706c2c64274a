// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import backends.TransportBackend;
import sync.ExecutorHolder;

public class TransportRuntime {
    public static final Logger logger = Logger.getLogger("TransportRuntime");
    public final Map<String, TransportBackend> registry = new HashMap<>();
    public ExecutorHolder executor;
    public final java.util.List<transport.EventRecord> sent = new java.util.ArrayList<>();
}

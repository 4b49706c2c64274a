// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package processing;

import transport.EventRecord;

public interface EventProcessor {
    EventRecord process(EventRecord record);
}

// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package transport;

public class EventRecord {
    public final Object payload;

    public EventRecord(Object payload) {
        this.payload = payload;
    }
}

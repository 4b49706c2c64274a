// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package transport;

public class TransportContext {
    public final String name;

    public TransportContext(String name) {
        this.name = name;
    }
}

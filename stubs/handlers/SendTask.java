// Stand-in for a piece of Google's datatransport runtime (not served by any reachable registry)
// merged into camera.callbacks.DispatchRunnable (kind 8), under the names that it uses.
package handlers;

import scheduling.TransportRuntime;
import transport.EventRecord;
import transport.TransportContext;

/** Sends one processed event through its backend. */
public class SendTask implements Runnable {
    public final TransportRuntime runtime;
    public final TransportContext context;
    public final EventRecord event;
    public final int kind;

    public SendTask(TransportRuntime runtime, TransportContext context, EventRecord event, int kind) {
        this.runtime = runtime;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        runtime.sent.add(event);
    }
}

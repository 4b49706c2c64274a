// Stand-in for a piece of the Flutter embedding's loader (FlutterLoader) merged into
// camera.callbacks.TaskRunnable, under the name that it uses.
package startup;

import events.Callback;
import host.ServiceHost;
import loader.InitState;

/** Runs once the loader is initialized: tells the callback, with the time that it was asked at. */
public class InitTask implements Runnable {
    public final ServiceHost host;
    public final InitState state;
    public final Callback callback;
    public final long timestamp;

    public InitTask(ServiceHost host, InitState state, Callback callback, long timestamp) {
        this.host = host;
        this.state = state;
        this.callback = callback;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (callback != null) callback.onInitialized(timestamp);
    }
}

// Stand-in for a piece of a Flutter plugin's channel glue merged into camera.callbacks.DispatchRunnable
// (kinds 3 to 7, 10, 11), under the name that it uses.
package dispatch;

import java.util.HashMap;
import java.util.Map;

/** Routes a request to the handler registered under the target's key. */
public class Dispatcher {
    public final Map<String, java.util.function.Function<Request, Object>> handlers = new HashMap<>();

    public void dispatch(String key, Request request, Listener listener) {
        java.util.function.Function<Request, Object> handler = handlers.get(key);
        listener.onResult(handler == null ? null : handler.apply(request));
    }
}

// Stand-in for a piece of a Flutter plugin's channel glue merged into camera.callbacks.DispatchRunnable
// (kinds 3 to 7, 10, 11), under the name that it uses.
package routing;

import handlers.MethodHandler;

public class MethodRouter {
    public final MethodHandler.Delegate delegate;

    public MethodRouter(MethodHandler.Delegate delegate) {
        this.delegate = delegate;
    }
}

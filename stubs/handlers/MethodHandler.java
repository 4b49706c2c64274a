// Stand-in for a piece of a Flutter plugin's channel glue merged into camera.callbacks.DispatchRunnable
// (kinds 3 to 7, 10, 11), under the name that it uses.
package handlers;

import java.util.Map;

import core.PromptController;

public class MethodHandler {
    public final Delegate delegate;

    public MethodHandler(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void handle(PromptController controller, Map args);
    }
}

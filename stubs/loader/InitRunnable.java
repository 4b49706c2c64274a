// Stand-in for a piece of the Flutter embedding's loader (FlutterLoader) merged into
// camera.callbacks.TaskRunnable, under the name that it uses.
package loader;

import android.content.Context;
import android.os.Handler;

/** Finishes the initialization off the main thread, then posts the task to the handler. */
public class InitRunnable implements Runnable {
    public final InitState state;
    public final Context context;
    public final String[] args;
    public final Handler handler;
    public final Runnable task;
    public final int kind;

    public InitRunnable(InitState state, Context context, String[] args, Handler handler, Runnable task, int kind) {
        this.state = state;
        this.context = context;
        this.args = args;
        this.handler = handler;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.initialized = true;
        handler.post(task);
    }
}

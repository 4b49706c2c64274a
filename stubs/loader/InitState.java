// Stand-in for a piece of the Flutter embedding's loader (FlutterLoader) merged into
// camera.callbacks.TaskRunnable, under the name that it uses.
package loader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InitState {
    public Object initTask;
    public boolean initialized;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public void startInitialization(Context context) {
        if (initTask == null) initTask = context;
    }
}

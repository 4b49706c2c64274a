// Stand-in for kotlinx.coroutines' limited-parallelism dispatcher (internal.LimitedDispatcher)
// as app.ekyc.camera.DispatchTask kind 3 (its worker) uses it: the real class keeps
// its task queue and its underlying dispatcher private. Tasks queue up and run through one worker
// (a DispatchTask kind 3) on the underlying dispatcher.
package s9;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.ekyc.camera.DispatchTask;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LimitedDispatcher extends CoroutineDispatcher {
    /** The dispatcher that runs the worker. */
    public final CoroutineDispatcher dispatcher;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /**
     * One flag, so at most one worker runs, whereas kotlinx's LimitedDispatcher counts workers up
     * to the parallelism it is given.
     */
    private boolean working;

    public LimitedDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (this) {
            if (working) return;
            working = true;
        }
        Runnable first = obtainTaskOrDeallocateWorker();
        if (first != null) dispatcher.dispatch(this, new DispatchTask(this, 3, first));
    }

    /** The next queued task, or null (and the worker stops) when none is left. */
    public Runnable obtainTaskOrDeallocateWorker() {
        synchronized (this) {
            Runnable next = queue.poll();
            if (next == null) working = false;
            return next;
        }
    }
}

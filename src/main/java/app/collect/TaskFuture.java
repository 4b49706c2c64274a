package app.collect;

import app.observer.Sentinel;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.android.gms.internal.measurement.OutlinedCalls;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

/**
 * Future that runs an InterruptibleTask once. Afterwards the task is released so it is neither kept
 * reachable nor shown in pendingToString.
 */
public final class TaskFuture
    extends AbstractFuture
    implements RunnableFuture, Interruptible {
  public volatile InterruptibleTask task;

  @Override
  public final void run() {
    InterruptibleTask localTask = task;
    if (localTask != null) {
      localTask.run();
    }
    // Cleared even if the task's run() returned normally, so a finished future no longer reports
    // its task.
    this.task = null;
  }

  @Override
  public final String pendingToString() {
    InterruptibleTask localTask = task;
    if (localTask != null) {
      return OutlinedCalls.concat("task=[", localTask.toString(), "]");
    }
    return super.pendingToString();
  }

  @Override
  public final void afterDone() {
    // Interrupting applies only when the future was cancelled with mayInterruptIfRunning set.
    if (wasInterrupted()) {
      InterruptibleTask localTask = task;
      if (localTask != null) {
        Sentinel parked = InterruptibleTask.PARKED;
        Sentinel interrupted = InterruptibleTask.INTERRUPTED;
        Runnable currentRunner = (Runnable) localTask.get();
        if (currentRunner instanceof Thread) {
          Blocker waiter = new Blocker(localTask);
          Blocker.setThread(waiter, Thread.currentThread());
          // The CAS succeeds only while the same thread is still running the task. Otherwise that
          // thread has moved on and must not be interrupted.
          if (localTask.compareAndSet(currentRunner, waiter)) {
            try {
              ((Thread) currentRunner).interrupt();
            } finally {
              Runnable prev = (Runnable) localTask.getAndSet(interrupted);
              // If the runner parked while the interrupt was in progress, it has to be unparked
              // here or it may stay blocked.
              if (prev == parked) {
                LockSupport.unpark((Thread) currentRunner);
              }
            }
          }
        }
      }
    }
    this.task = null;
  }
}

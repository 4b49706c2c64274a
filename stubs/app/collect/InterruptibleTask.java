package app.collect;

import app.observer.Sentinel;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Guava's interruptible task (package-private there): it holds the thread that runs
 * it, so that a cancelled future can interrupt that thread, and runs the work once.
 */
public abstract class InterruptibleTask extends AtomicReference implements Runnable {
    public static final Sentinel PARKED = new Sentinel("PARKED");
    public static final Sentinel INTERRUPTED = new Sentinel("INTERRUPTED");
    public static final Sentinel DONE = new Sentinel("DONE");

    /** The work itself. */
    public abstract void runInterruptibly();

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        if (!compareAndSet(null, current)) {
            return;
        }
        try {
            // Guava catches a failure here and passes it to afterRanInterruptiblyFailure; this
            // stub lets it escape run.
            runInterruptibly();
        } finally {
            if (!compareAndSet(current, DONE)) {
                // An interrupt is on its way: wait until it has landed, then clear it.
                while (get() != INTERRUPTED) {
                    Thread.yield();
                }
                Thread.interrupted();
            }
        }
    }
}

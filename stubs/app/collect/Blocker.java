package app.collect;

/**
 * Stand-in for Guava's blocker of an interruptible task (package-private there): set in place of
 * the running thread while the future interrupts it.
 */
public final class Blocker implements Runnable {
    public final InterruptibleTask task;
    public Thread thread;

    public Blocker(InterruptibleTask task) {
        this.task = task;
    }

    public static void setThread(Blocker waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public void run() {
    }
}

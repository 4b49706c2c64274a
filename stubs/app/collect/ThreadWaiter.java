package app.collect;

/**
 * Stand-in for Guava's blocker of an interruptible task (package-private there): set in place of
 * the running thread while the future interrupts it.
 */
public final class ThreadWaiter implements Runnable {
    public final RunnableHolder task;
    public Thread thread;

    public ThreadWaiter(RunnableHolder task) {
        this.task = task;
    }

    public static void setThread(ThreadWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public void run() {
    }
}

package app.observer;

/** Stand-in for Guava's marker runnables of an interruptible task (package-private there). */
public final class Sentinel implements Runnable {
    public final String name;

    public Sentinel(String name) {
        this.name = name;
    }

    @Override
    public void run() {
    }

    @Override
    public String toString() {
        return name;
    }
}

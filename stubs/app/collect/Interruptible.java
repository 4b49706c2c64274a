package app.collect;

/** Stand-in for Guava's marker of its own futures (package-private there). */
public interface Interruptible {
}

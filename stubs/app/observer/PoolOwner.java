package app.observer;

/** Stand-in for the owner type of the library's pooled members (not identified, not served). */
public interface PoolOwner {
}

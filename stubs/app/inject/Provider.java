// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.inject;

/** A Dagger provider (javax.inject.Provider's shape). */
public interface Provider {
    Object get();
}

// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.cache.DelegatingWrapper uses.
package app.runtime;

/** A measurement component that holds its owning AppController. */
public class RuntimeWrapper {
    public Object owner;
}

// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.values;

/** The shared empty value a default-kind DelegatingWrapper holds. */
public final class EmptyValues {
    public static final Object DEFAULT = new Object();
}

// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.provided;

/** A value a Dagger module provides (datatransport, not served). */
public class ProvidedValue {
}

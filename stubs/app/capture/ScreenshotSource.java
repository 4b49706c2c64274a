// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.capture;

/** The value a kind-4 DelegatingWrapper holds; nothing is called on it. */
public interface ScreenshotSource {
}

// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.settings;

/** Crashlytics' app settings (not served): DelegatingWrapper.then only checks it for null. */
public class AppSettings {
}

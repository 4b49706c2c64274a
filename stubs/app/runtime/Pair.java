package app.runtime;

/** Stand-in for the Crashlytics counter that CrashReportSender keeps (not served); nothing reads it. */
public final class Pair {
    /** The captured outer object (app.cache.DelegatingWrapper's CrashlyticsController). */
    public Object target;
}

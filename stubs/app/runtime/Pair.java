package app.runtime;

/** Stand-in for the Crashlytics counter that CrashReportSender keeps (not served); nothing reads it. */
public final class Pair {
}

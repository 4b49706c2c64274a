package app.crashlytics.work;

/** Stand-in for Crashlytics' report with its session (not served): a name and the payload sent. */
public final class CrashReport {
    public final String name;
    public final Object payload;

    public CrashReport(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}

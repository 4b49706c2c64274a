package settings;

/** Stand-in for Crashlytics' report-queue settings (not served): the rate limiter's numbers. */
public final class ReportConfig {
    public final double maxCapacity;
    public final double refillRate;
    public final int intervalSeconds;

    public ReportConfig(double maxCapacity, double refillRate, int intervalSeconds) {
        this.maxCapacity = maxCapacity;
        this.refillRate = refillRate;
        this.intervalSeconds = intervalSeconds;
    }
}

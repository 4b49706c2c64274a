// Stand-in for Firebase Crashlytics' controller (crash reporting, not rebuilt): a plain stand-in
// with the members app.cache.DelegatingWrapper uses. It keeps no reports, so none are sent.
package app.crashlytics.work;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Executor;

public class CrashlyticsController {
    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    public final BackgroundWorker backgroundWorker;
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();

    public CrashlyticsController(Executor executor) {
        this.backgroundWorker = new BackgroundWorker(executor);
    }

    // No app exception events are kept by this stand-in.
    public static void logAppExceptionEvents(CrashlyticsController controller) {
    }

    public static class ReportingCoordinator {
        // No cached reports are kept by this stand-in, so there is nothing to send.
        public void sendReports(Executor executor, String sessionId) {
        }
    }

    public static class BackgroundWorker {
        public final Executor executor;

        public BackgroundWorker(Executor executor) {
            this.executor = executor;
        }
    }
}

package androidx.camera.core.impl;

import app.crashlytics.work.CrashReport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import crash.report.CrashReportSender;

/**
 * Stand-in for Crashlytics' callback on a scheduled report (not served): it finishes the sender's
 * task with the transport's error, or with the report once the transport took it.
 */
public final class ReportScheduleCallback implements TransportScheduleCallback {
    public final CrashReportSender sender;
    public final TaskCompletionSource tcs;
    public final CrashReport report;
    public final boolean forcePersist;

    public ReportScheduleCallback(CrashReportSender sender, TaskCompletionSource tcs, CrashReport report, boolean forcePersist) {
        this.sender = sender;
        this.tcs = tcs;
        this.report = report;
        this.forcePersist = forcePersist;
    }

    @Override
    public void onSchedule(Exception error) {
        if (error != null) {
            tcs.trySetException(error);
        } else {
            tcs.trySetResult(report);
        }
    }
}

/*
 * Schedules crash reports as urgent Data Transport events and tracks a 0 to 100 rate level driven
 * by how full a bounded queue is. That queue, sized from the configured capacity, also backs a
 * single-thread executor. sendReport logs and hands the transport a ReportScheduleCallback
 * carrying this sender, the completion source, the report and a persistence flag.
 */
package crash.report;

import app.crashlytics.work.CrashReport;

import app.runtime.Pair;

import com.google.android.gms.tasks.TaskCompletionSource;

import settings.ReportConfig;

import com.google.android.datatransport.Event;

import com.google.android.datatransport.Transport;


import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.impl.ReportScheduleCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A class to upload Crashlytics crash reports via Google Data Transport. */
public final class CrashReportSender {
  public final ThreadPoolExecutor executor;
  public final Pair reportStore;
  public final double maxCapacity;
  public final double refillRate;
  // T in ms / token
  public final long intervalMillis;
  public final Transport transport;
  // Creation time; reports sent within two seconds of it are flagged.
  public final long startTimeMillis;
  public final int queueCapacity;
  public final ArrayBlockingQueue sendQueue;
  // Measured in percentage, from 0 to 100.
  public int rateLevel;
  public long lastUpdateMillis;

  public CrashReportSender(
      Transport transport, ReportConfig config, Pair reportStore) {
    maxCapacity = config.maxCapacity;
    this.refillRate = config.refillRate;
    // E.g. 60 seconds in the config gives 60000 ms per token.
    this.intervalMillis = 1000L * config.intervalSeconds;
    this.transport = transport;
    this.reportStore = reportStore;
    this.startTimeMillis = SystemClock.elapsedRealtime();
    this.queueCapacity = (int) maxCapacity;
    this.sendQueue = new ArrayBlockingQueue<>(queueCapacity);
    this.executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ 1,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 0L,
            TimeUnit.MILLISECONDS,
            sendQueue);
    this.rateLevel = 0;
    this.lastUpdateMillis = 0L;
  }

  public final int computeRateLevel() {
    if (lastUpdateMillis == 0L) {
      lastUpdateMillis = System.currentTimeMillis();
    }
    // Whole intervals since the last level change; at 60000 ms each, 150 s gives 2. The first call
    // starts the clock and sees 0.
    int availableTokens =
        (int) ((System.currentTimeMillis() - lastUpdateMillis) / intervalMillis);
    // A full queue adds those intervals, capped at 100; otherwise they are subtracted, floored at
    // 0. E.g. level 5 after 2 intervals becomes 7 or 3.
    int updatedRateLevel =
        sendQueue.size() == queueCapacity
            ? Math.min(100, rateLevel + availableTokens)
            : Math.max(0, rateLevel - availableTokens);
    // The timestamp only moves on a change, so time keeps accumulating while the level sits at a
    // bound.
    if (rateLevel != updatedRateLevel) {
      rateLevel = updatedRateLevel;
      lastUpdateMillis = System.currentTimeMillis();
    }
    return updatedRateLevel;
  }

  public final void sendReport(CrashReport report, TaskCompletionSource tcs) {
    String message = "Sending report through Google DataTransport: " + report.name;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }
    // Uses elapsedRealtime, like startTimeMillis, so wall-clock changes do not shift the
    // two-second window.
    boolean forcePersist =
        (SystemClock.elapsedRealtime() - startTimeMillis) < 2000L;
    Event transportEvent =
        Event.ofUrgent(report.payload);
    transport.schedule(transportEvent, new ReportScheduleCallback(this, tcs, report, forcePersist));
  }
}

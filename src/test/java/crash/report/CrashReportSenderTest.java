/*
 * Checks CrashReportSender.sendReport against a hand-made Transport. The fake records each
 * scheduled event and reports success at once, while a plain send fails the test, so the sender
 * must schedule with a callback. The test then expects exactly one event carrying the same payload
 * array at Priority.HIGHEST, and a task completed with the same report object.
 */
package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.crashlytics.work.CrashReport;
import app.runtime.Pair;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.ReportConfig;

@RunWith(RobolectricTestRunner.class)
public class CrashReportSenderTest {
    @Test
    public void sendReportHandsThePayloadToTheTransportAtHighestPriority() {
        List<Event> sent = new ArrayList<>();
        Transport transport = new Transport() {
            @Override
            public void send(Event event) {
                throw new AssertionError("send without a callback");
            }

            @Override
            public void schedule(Event event, TransportScheduleCallback callback) {
                sent.add(event);
                // A null error passed to onSchedule means success. Because it is called inside
                // schedule, the task is already complete when sendReport returns.
                callback.onSchedule(null);
            }
        };
        CrashReportSender sender = new CrashReportSender(transport, new ReportConfig(10, 1.2, 60), new Pair());
        byte[] payload = {1, 2, 3};
        CrashReport report = new CrashReport("report-1", payload);
        TaskCompletionSource tcs = new TaskCompletionSource();
        // No waiting is needed after this call, as the fake transport answers synchronously.
        sender.sendReport(report, tcs);

        assertEquals(1, sent.size());
        // assertSame requires the sender to pass the very byte array from the report, not a copy
        // of it.
        assertSame(payload, sent.get(0).getPayload());
        assertEquals(Priority.HIGHEST, sent.get(0).getPriority());
        assertTrue(tcs.getTask().isSuccessful());
        // The task's result must be the report object itself.
        assertSame(report, tcs.getTask().getResult());
    }
}

// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package jobs;

import android.app.job.JobWorkItem;
import android.content.Intent;

public class JobWorkItemWrapper implements WorkItem {
    public final JobEngine engine;
    public final JobWorkItem item;

    public JobWorkItemWrapper(JobEngine engine, JobWorkItem item) {
        this.engine = engine;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void complete() {
        synchronized (engine.lock) {
            if (engine.params != null) engine.params.completeWork(item);
        }
    }
}

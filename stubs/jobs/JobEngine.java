// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package jobs;

import android.app.Service;
import android.app.job.JobParameters;

public class JobEngine {
    public final Object lock = new Object();
    public JobParameters params;
    public Service service;
}

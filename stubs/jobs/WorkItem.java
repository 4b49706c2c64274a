// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package jobs;

import android.content.Intent;

public interface WorkItem {
    Intent getIntent();

    void complete();
}

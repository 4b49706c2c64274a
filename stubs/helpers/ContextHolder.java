// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package helpers;

import android.content.Context;

public final class ContextHolder {
    public static Context applicationContext;
}

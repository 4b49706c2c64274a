// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
// Its log writer takes the level, two flags and up to three arguments.
package app.runtime;

import android.util.Log;

public class DatabaseHelperConfig {
    public ConnectionSpecSelector warningLog = new ConnectionSpecSelector(this, 5, false, false);

    public void writeLog(int level, boolean flag1, boolean flag2, String message, Object arg1, Object arg2, Object arg3) {
        Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), "Measurement",
                message + (arg1 != null ? " " + arg1 : "") + (arg2 != null ? " " + arg2 : "") + (arg3 != null ? " " + arg3 : ""));
    }
}

package app.runtime;

import android.util.Log;

/**
 * The measurement logger that AppUtils' database helpers report to. Its level loggers are
 * ConnectionSpecSelector's logger form, which hands each message back to writeLog.
 */
public class DatabaseHelperConfig {
    public final ConnectionSpecSelector warningLog = new ConnectionSpecSelector(this, Log.WARN, false, false);
    public final ConnectionSpecSelector errorLog = new ConnectionSpecSelector(this, Log.ERROR, false, false);

    /** Writes the message and its non-null arguments at the level that level holds. */
    public void writeLog(int level, boolean hasFurtherSpecs, boolean isFallback, String message, Object arg1, Object arg2, Object arg3) {
        StringBuilder builder = new StringBuilder(message);
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg != null) {
                builder.append(", ").append(arg);
            }
        }
        Log.println(level, "Measurement", builder.toString());
    }
}

/*
 * Builds a set of level loggers that all lead to writeLog, which joins a message with up to three
 * optional arguments and prints it to Logcat under the Measurement tag. Each
 * ConnectionSpecSelector gets this object, an android.util.Log priority and two flags. The
 * Monitored variants set the first flag and the NotMonitored variants the second. The plain warn
 * and error fields reuse the same instances as warningLog and errorLog.
 */
package app.runtime;

import android.util.Log;

/**
 * The measurement logger that AppUtils' database helpers report to. Its level loggers are
 * ConnectionSpecSelector's logger form, which hands each message back to writeLog.
 */
public class DatabaseHelperConfig {
    /**
     * Fields are set up in the order they are declared, so warningLog and errorLog must come
     * before the fields that alias them.
     */
    public final ConnectionSpecSelector warningLog = new ConnectionSpecSelector(this, Log.WARN, false, false);
    public final ConnectionSpecSelector errorLog = new ConnectionSpecSelector(this, Log.ERROR, false, false);
    /** The level loggers that app.cache.DelegatingWrapper picks from: (monitored, not monitored) flags. */
    public final ConnectionSpecSelector debug = new ConnectionSpecSelector(this, Log.DEBUG, false, false);
    public final ConnectionSpecSelector info = new ConnectionSpecSelector(this, Log.INFO, false, false);
    public final ConnectionSpecSelector verbose = new ConnectionSpecSelector(this, Log.VERBOSE, false, false);
    /**
     * The same object as warningLog, not a second logger.
     */
    public final ConnectionSpecSelector warn = warningLog;
    public final ConnectionSpecSelector warnMonitored = new ConnectionSpecSelector(this, Log.WARN, true, false);
    public final ConnectionSpecSelector warnNotMonitored = new ConnectionSpecSelector(this, Log.WARN, false, true);
    /**
     * The same object as errorLog, so either field logs at ERROR with both flags false.
     */
    public final ConnectionSpecSelector error = errorLog;
    public final ConnectionSpecSelector errorMonitored = new ConnectionSpecSelector(this, Log.ERROR, true, false);
    public final ConnectionSpecSelector errorNotMonitored = new ConnectionSpecSelector(this, Log.ERROR, false, true);

    /** Writes the message and its non-null arguments at the level that level holds. */
    public void writeLog(int level, boolean hasFurtherSpecs, boolean isFallback, String message, Object arg1, Object arg2, Object arg3) {
        // The message must be non-null, since the StringBuilder constructor throws on a null
        // String.
        StringBuilder builder = new StringBuilder(message);
        // Arguments are checked in order, and each non-null one follows a comma and a space. For
        // example, message "open" with arguments 3, null and "db" prints "open, 3, db".
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg != null) {
                builder.append(", ").append(arg);
            }
        }
        // level is used as the Log priority, and hasFurtherSpecs and isFallback do not change the
        // output.
        Log.println(level, "Measurement", builder.toString());
    }
}

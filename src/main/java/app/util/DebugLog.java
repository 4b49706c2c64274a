/*
 * Logs the label followed straight by the value, with no separator, at debug level under the given
 * tag.
 */
package app.util;

import android.util.Log;

/** Debug logging of the eKYC screens. */
public final class DebugLog {
    public static void logDebug(String label, int value, String tag) {
        Log.d(tag, label + value);
    }
}

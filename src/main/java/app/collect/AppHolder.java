/*
 * A static field, null until assigned, so readers must handle null.
 */
package app.collect;

import android.content.Context;

/** The application context, for code that runs before or without an activity. */
public final class AppHolder {
    public static Context context;
}

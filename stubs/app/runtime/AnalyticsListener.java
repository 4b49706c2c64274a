// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.runtime;

import android.os.Bundle;

/** The measurement service's event logger (Play Services, not served). */
public interface AnalyticsListener {
    void logEvent(String appId, String name, Bundle bundle);
}

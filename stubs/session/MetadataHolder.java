// Stand-in for a piece of Firebase Crashlytics' metadata store (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kind 9), under the names that it uses.
package session;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class MetadataHolder {
    public final Object cachedRef = new AtomicMarkableReference<String>(null, false);
    public Object store;
}

// Stand-in for a piece of Firebase Crashlytics' metadata store (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kind 9), under the names that it uses.
package storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetadataStore {
    public final Map<String, Object> values = new HashMap<>();

    public void setValue(String key, String value) {
        values.put(key + ".value", value);
    }

    public void setMap(String key, Map map, boolean internal) {
        values.put(key + (internal ? ".internal" : ".keys"), map);
    }

    public void setList(String key, List list) {
        values.put(key + ".list", list);
    }
}

// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package apps;

import android.content.Context;

public class AppInitializer {
    public final Context context;
    public final AppOptions options;
    public final String name;

    private AppInitializer(Context context, AppOptions options, String name) {
        this.context = context;
        this.options = options;
        this.name = name;
    }

    public static AppInitializer initialize(Context context, AppOptions options, String name) {
        // Keeps no registry, unlike FirebaseApp.initializeApp, which rejects a repeated name.
        return new AppInitializer(context, options, name);
    }
}

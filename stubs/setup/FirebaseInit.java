// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package setup;

import android.content.Context;

import java.util.HashMap;

public class FirebaseInit {
    public static final HashMap tokens = new HashMap();
    public Context context;
}

// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) as app.runtime.DispatchRunnable kinds 25 and 26 use it.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlutterFirebaseMessagingBackgroundService extends JobIntentService {
    /** Messages that arrived before the Dart side was ready. */
    public static final List<Intent> messagingQueue = Collections.synchronizedList(new ArrayList<>());
    /** The background executor of the Dart isolate. */
    public static final BackgroundExecutor flutterBackgroundExecutor = new BackgroundExecutor();

    public static final class BackgroundExecutor {
        /** Whether the Dart isolate has started. */
        public final Object isCallbackDispatcherReady = new AtomicBoolean(false);
    }
}

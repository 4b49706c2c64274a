// Stand-in for a piece of the firebase_messaging plugin's background service (not served by any
// reachable registry) under the names that app.runtime.DispatchRunnable kinds 25 and 26 use.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlutterFirebaseMessagingBackgroundService extends a_2 {
    /** Messages that arrived before the Dart side was ready. */
    public static final List<Intent> h = Collections.synchronizedList(new ArrayList<>());
    /** The background executor: b is whether the Dart isolate has started. */
    public static final Executor i = new Executor();

    public static final class Executor {
        public final Object b = new AtomicBoolean(false);
    }
}

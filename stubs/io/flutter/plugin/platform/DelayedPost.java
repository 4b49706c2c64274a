// Stand-in for a piece of the Flutter embedding's platform views as
// app.runtime.DispatchRunnable kinds 23 and 24 use it: an action to post on a view after a delay.
package io.flutter.plugin.platform;

import android.view.View;

public class DelayedPost {
    public final View view;
    public final Runnable action;

    public DelayedPost(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }
}

// Stand-in for a piece of the Flutter embedding's platform views under the name that
// app.runtime.DispatchRunnable kinds 23 and 24 use.
package io.flutter.plugin.platform;

import android.view.View;

public class z_2 {
    public final View a;
    public final Runnable b;

    public z_2(View view, Runnable action) {
        this.a = view;
        this.b = action;
    }
}

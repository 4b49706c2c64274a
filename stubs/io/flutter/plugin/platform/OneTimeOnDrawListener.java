// Stand-in for a piece of the Flutter embedding's platform views as
// app.runtime.DispatchRunnable kinds 23 and 24 use it: the virtual display's one-time draw listener.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

public class OneTimeOnDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final Runnable onFirstDraw;

    public OneTimeOnDrawListener(View view, Runnable onFirstDraw) {
        this.view = view;
        this.onFirstDraw = onFirstDraw;
    }

    @Override
    public void onDraw() {
        // Posts the action on every draw and stays registered, unlike Flutter's listener, which
        // runs it once and then removes itself.
        view.post(onFirstDraw);
    }
}

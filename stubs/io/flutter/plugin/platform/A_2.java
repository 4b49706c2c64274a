// Stand-in for a piece of the Flutter embedding's platform views under the name that
// app.runtime.DispatchRunnable kinds 23 and 24 use.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

public class A_2 implements ViewTreeObserver.OnDrawListener {
    public final View a;
    public final Runnable onFirstDraw;

    public A_2(View view, Runnable onFirstDraw) {
        this.a = view;
        this.onFirstDraw = onFirstDraw;
    }

    @Override
    public void onDraw() {
        a.post(onFirstDraw);
    }
}

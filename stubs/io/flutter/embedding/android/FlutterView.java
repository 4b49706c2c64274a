// Stand-in for Flutter's FlutterView, the view that shows the Flutter UI (there is no renderer here).
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public FlutterView(Context context) {
        super(context);
    }
}

// Stand-in for Flutter's FlutterRenderer (there is no renderer here): keeps the first-frame
// listeners and tells them when the stand-in FlutterActivity reports its first frame.
package io.flutter.embedding.engine.renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterRenderer {
    private final List<FlutterUiDisplayListener> listeners = new CopyOnWriteArrayList<>();
    private boolean displayingFlutterUi;

    /** As in Flutter, a listener added after the first frame is told at once. */
    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (displayingFlutterUi) {
            listener.onFlutterUiDisplayed();
        }
    }

    /** The first frame is on screen. */
    public void onFirstFrame() {
        // This is never reset, so listeners never get onFlutterUiNoLongerDisplayed, which Flutter
        // sends when rendering stops.
        displayingFlutterUi = true;
        for (FlutterUiDisplayListener listener : listeners) {
            listener.onFlutterUiDisplayed();
        }
    }
}

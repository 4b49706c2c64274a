// Stand-in for the Flutter embedding's first-frame listener (only what the splash overlay implements).
package io.flutter.embedding.engine.renderer;

/** Told when Flutter's first frame is on screen and when it no longer is. */
public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}

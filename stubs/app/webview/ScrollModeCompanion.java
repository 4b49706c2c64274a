// Stand-in for the companion of the WebView plugin's pigeon enum of over-scroll modes.
package app.webview;

public final class ScrollModeCompanion {
}

// Stand-in for the companion of the WebView plugin's pigeon enum FileChooserMode.
package app.webview;

public final class FileChooserModeCompanion {
}

// Stand-in for a piece of the WebView plugin's pigeon glue (its generated code, which no registry
// serves) merged into camera.callbacks.DispatchRunnable (kinds 14 to 21), under the names that it
// uses: the WebViewClient's events sent to the Dart side.
package app.webview;

public class WebViewClientImpl {
    public static int idCounter;
    public WebViewFlutterApi api;
}

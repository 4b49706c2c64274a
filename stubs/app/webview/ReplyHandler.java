// Stand-in for a piece of the WebView plugin's pigeon glue (its generated code, which no registry
// serves) merged into camera.callbacks.DispatchRunnable (kinds 14 to 21), under the names that it
// uses: the WebViewClient's events sent to the Dart side.
package app.webview;

/** What to do with Dart's reply to an event; kind names the event. */
public class ReplyHandler {
    public final int kind;
    public Object reply;

    public ReplyHandler(int kind) {
        this.kind = kind;
    }
}

/*
 * Exposes a postMessage method that page JavaScript can call, and moves each message onto the main
 * thread as a DispatchTask of kind 0, which forwards it to Dart.
 */
package app.webview;

import android.webkit.JavascriptInterface;

public final class JavaScriptChannel {
    public final String channelName;
    public final JavaScriptChannelApi flutterApi;

    public JavaScriptChannel(String channelName, JavaScriptChannelApi flutterApi) {
        this.channelName = channelName;
        this.flutterApi = flutterApi;
    }

    /**
     * Android calls JavascriptInterface methods on a background thread, which is why the message
     * is re-posted to the main thread.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        ((WebViewRegistrar) flutterApi.registrar).runOnMainThread(new DispatchTask(this, 0, message));
    }
}

/*
 * Sends a WebView scroll change to Dart over a basic message channel. run builds the channel on
 * the registrar's messenger and codec, then sends a list of the WebView followed by four
 * positions. The reply goes to a MessageReply built for this channel name.
 */
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.collections.CollectionsKt;

/**
 * Main-thread task: sends a scroll change of the WebView to the Dart side, as the WebView, then the
 * new and the old scroll position.
 */
public final class ScrollChangedEvent implements Runnable {
    /**
     * The sending and receiving sides must use exactly the same name, or the message is not
     * delivered.
     */
    private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.View.onScrollChanged";

    public final FlutterWebView webView;
    public final int left;
    public final int top;
    public final int oldLeft;
    public final int oldTop;

    public ScrollChangedEvent(FlutterWebView webView, int left, int top, int oldLeft, int oldTop) {
        this.webView = webView;
        this.left = left;
        this.top = top;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
    }

    @Override
    public final void run() {
        ProxyApiRegistrar registrar = webView.factory.registrar;
        // Positions are sent as long values in the order left, top, oldLeft, oldTop, and the
        // registrar's codec encodes the WebView itself.
        new BasicMessageChannel<Object>(registrar.binaryMessenger, CHANNEL, registrar.getCodec(), null)
            .send(CollectionsKt.listOf(webView, (long) left, (long) top, (long) oldLeft, (long) oldTop),
                new MessageReply(new ReplyCallback(9), CHANNEL, 12));
    }
}

/*
 * Builds one message channel per download event from the listener's registrar and sends it a
 * six-item list, leaving the reply to MessageReply.
 */
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.collections.CollectionsKt;

/**
 * Main-thread task: sends a download that the WebView starts to the Dart side, as the listener,
 * then the download's details.
 */
public final class DownloadEvent implements Runnable {
    /**
     * A BasicMessageChannel only reaches a handler registered under this exact name, so it must
     * not change.
     */
    private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart";

    public final DownloadListenerBridge listener;
    public final String url;
    public final String userAgent;
    public final String contentDisposition;
    public final String mimetype;
    /**
     * Passed to listOf as a long, so it is boxed to a Long before encoding.
     */
    public final long contentLength;

    public DownloadEvent(DownloadListenerBridge listener, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.listener = listener;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
    }

    @Override
    public final void run() {
        // Both the binary messenger and the codec come from this registrar.
        ProxyApiRegistrar registrar = listener.flutterApi.registrar;
        // The list order fixes the argument positions in the sent message: listener first, then
        // the download details in field order.
        new BasicMessageChannel<Object>(registrar.binaryMessenger, CHANNEL, registrar.getCodec(), null)
            .send(CollectionsKt.listOf(listener, url, userAgent, contentDisposition, mimetype, contentLength),
                new MessageReply(new ReplyCallback(9), CHANNEL, 12));
    }
}

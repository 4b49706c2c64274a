// Stand-in for a piece of the WebView plugin's pigeon glue (its generated code, which no registry
// serves) merged into camera.callbacks.DispatchRunnable (kinds 14 to 21), under the names that it
// uses: the WebViewClient's events sent to the Dart side.
package app.webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewFlutterApi {
    public Object registrar;
    public final List<Object[]> sent = new ArrayList<>();

    /**
     * Only records the event in sent; nothing reaches Dart and reply is never answered, unlike the
     * plugin's generated API.
     */
    public void onReceivedHttpError(Object client, WebView view, WebResourceRequest request, WebResourceResponse response, ReplyHandler reply) {
        sent.add(new Object[]{"onReceivedHttpError", client, view, request, response, reply});
    }

    public void onCreateWindow(Object client, WebView view, Message message, Message other, ReplyHandler reply) {
        sent.add(new Object[]{"onCreateWindow", client, view, message, other, reply});
    }

    public void onReceivedSslError(Object client, WebView view, SslErrorHandler handler, SslError error, ReplyHandler reply) {
        sent.add(new Object[]{"onReceivedSslError", client, view, handler, error, reply});
    }
}

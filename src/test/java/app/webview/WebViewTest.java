/*
 * Checks that WebView events reach Dart through the Pigeon channels the webview plugin registers.
 * Dart-side objects are created by sending a pigeon_defaultConstructor message with an identifier,
 * and later messages refer to objects by that identifier. Each test then triggers a platform event
 * and waits for the next message the app sends to Dart.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.console.Host;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * Every channel name here starts with the registrar's prefix.
     */
    private static final String PIGEON = ProxyApiRegistrar.CHANNEL_PREFIX;

    private Host host;
    private FlutterWebView webView;

    @Before
    public void setUp() {
        host = new Host();
        // Creates the WebView under identifier 1; a successful void call replies with a list
        // holding a single null.
        assertEquals(Collections.singletonList(null), host.send(PIGEON + "WebView.pigeon_defaultConstructor", Arrays.asList(1)).value);
        // The plugin hands back the instance stored under identifier 1, which the tests drive
        // directly.
        webView = (FlutterWebView) host.activity.webViewPlugin.getInstance(1);
    }

    private Message nextMessage(Runnable action) {
        int from = host.dart.messages.size();
        action.run();
        // Waits for the first message of kind "message" sent after the action ran.
        return host.await(from, m -> "message".equals(m.kind));
    }

    @Test
    public void pageJavaScriptMessageReachesDartOnTheChannelsPostMessage() {
        host.send(PIGEON + "JavaScriptChannel.pigeon_defaultConstructor", Arrays.asList(2, "Receipt"));
        // Identifier 2 is the JavaScript channel named "Receipt", added to WebView 1.
        host.send(PIGEON + "WebView.addJavaScriptChannel", Arrays.asList(1, 2));
        JavaScriptChannel channel = (JavaScriptChannel) shadowOf(webView).getJavascriptInterface("Receipt");

        Message message = nextMessage(() -> channel.postMessage("hello"));
        assertEquals(PIGEON + "JavaScriptChannel.postMessage", message.channel);
        // Identifiers come back as longs, so the expected list holds 2L.
        assertEquals(Arrays.asList(2L, "hello"), message.value);
    }

    @Test
    public void downloadStartReachesDart() {
        host.send(PIGEON + "DownloadListener.pigeon_defaultConstructor", Arrays.asList(3));
        host.send(PIGEON + "WebView.setDownloadListener", Arrays.asList(1, 3));

        Message message = nextMessage(() -> shadowOf(webView).getDownloadListener()
                .onDownloadStart("http://localhost/r.pdf", "agent", "attachment", "application/pdf", 42L));
        assertEquals(PIGEON + "DownloadListener.onDownloadStart", message.channel);
        assertEquals(Arrays.asList(3L, "http://localhost/r.pdf", "agent", "attachment", "application/pdf", 42L), message.value);
    }

    @Test
    public void scrollChangeReachesDart() {
        Message message = nextMessage(() -> webView.scrollTo(5, 40));
        assertEquals(PIGEON + "View.onScrollChanged", message.channel);
        // The values are the view identifier, the new left and top, and the old left and top.
        assertEquals(Arrays.asList(1L, 5L, 40L, 0L, 0L), message.value);
    }
}

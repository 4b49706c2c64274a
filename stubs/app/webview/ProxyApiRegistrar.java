// Stand-in for the WebView plugin's pigeon registrar (its generated glue to Dart, which no registry
// serves). It keeps the instances that the Dart side creates under the identifiers that Dart gives
// them; its codec writes those instances as their identifiers in messages to Dart; setUp handles the
// Dart side's calls that the app's WebView code needs. Replies are pigeon's: [result] or
// [code, message, details].
package app.webview;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class ProxyApiRegistrar {
    public static final String CHANNEL_PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    public final BinaryMessenger binaryMessenger;
    private final Map<Long, Object> instances = new HashMap<>();
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    private final MessageCodec<Object> codec = new MessageCodec<Object>() {
        @Override
        public Object encodeMessage(Object message) {
            if (!(message instanceof List)) {
                return message;
            }
            List<Object> encoded = new ArrayList<>();
            for (Object item : (List<?>) message) {
                // Only top-level list items become identifiers, whereas pigeon's codec writes
                // every known instance, nested ones too, as its identifier.
                Long identifier = identifiers.get(item);
                encoded.add(identifier != null ? identifier : item);
            }
            return encoded;
        }

        @Override
        public Object decodeMessage(Object message) {
            // Identifiers in Dart's messages stay numbers, whereas pigeon's codec reads them back
            // as instances, so the handlers here look them up with getInstance.
            return message;
        }
    };

    public ProxyApiRegistrar(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }

    public MessageCodec<Object> getCodec() {
        return codec;
    }

    /** The instance that Dart created under this identifier. */
    public Object getInstance(Object identifier) {
        Object instance = instances.get(((Number) identifier).longValue());
        if (instance == null) {
            throw new IllegalStateException("No instance with identifier " + identifier);
        }
        return instance;
    }

    /** Dart creates a WebView, a JavaScript channel or a download listener, and adds the last two to a WebView. */
    public void setUp() {
        WebViewRegistrar registrar = (WebViewRegistrar) this;
        WebViewFactory webViews = new WebViewFactory(registrar);
        JavaScriptChannelApi channels = new JavaScriptChannelApi(registrar);
        DownloadListenerProxyApi downloadListeners = new DownloadListenerProxyApi(registrar);
        handle("WebView.pigeon_defaultConstructor", args -> add(args.get(0), webViews.createInstance()));
        handle("JavaScriptChannel.pigeon_defaultConstructor",
                args -> add(args.get(0), new JavaScriptChannel((String) args.get(1), channels)));
        handle("DownloadListener.pigeon_defaultConstructor",
                args -> add(args.get(0), new DownloadListenerBridge(downloadListeners)));
        handle("WebView.addJavaScriptChannel", args -> {
            JavaScriptChannel channel = (JavaScriptChannel) getInstance(args.get(1));
            ((WebView) getInstance(args.get(0))).addJavascriptInterface(channel, channel.channelName);
        });
        handle("WebView.setDownloadListener",
                args -> ((WebView) getInstance(args.get(0))).setDownloadListener((DownloadListener) getInstance(args.get(1))));
    }

    @SuppressWarnings("unchecked")
    private void handle(String name, Consumer<List<Object>> call) {
        new BasicMessageChannel<>(binaryMessenger, CHANNEL_PREFIX + name, codec, null).setMessageHandler((message, reply) -> {
            try {
                call.accept((List<Object>) message);
                reply.reply(Collections.singletonList(null));
            } catch (RuntimeException e) {
                // Pigeon's error details also carry the stack trace after the cause. Here only the
                // cause is sent, and only RuntimeExceptions are caught.
                reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause()));
            }
        });
    }

    private void add(Object identifier, Object instance) {
        long id = ((Number) identifier).longValue();
        if (instances.containsKey(id)) {
            throw new IllegalArgumentException("Identifier " + id + " is already in use");
        }
        instances.put(id, instance);
        identifiers.put(instance, id);
    }
}

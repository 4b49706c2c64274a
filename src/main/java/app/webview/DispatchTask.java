/*
 * Defers one of two actions to run later as a Runnable, chosen by an integer kind. Kind 0 forwards
 * a JavaScript message from a JavaScriptChannel to Dart over a Pigeon BasicMessageChannel, built
 * from the channel API's registrar messenger and codec. Every other kind hands a Typeface to a
 * FontCallback. The target and argument must match the kind, or the casts throw
 * ClassCastException.
 */
package app.webview;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import kotlin.collections.CollectionsKt;

import android.graphics.Typeface;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;

public final class DispatchTask implements Runnable {

    public final int    kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target    = target;
        this.argument    = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Sends a JavaScript channel message to the Dart side.
                Object[] args = new Object[2];
                JavaScriptChannel channel = (JavaScriptChannel) target;
                String msg = (String) argument;
                ReplyCallback callback = new ReplyCallback(9);
                JavaScriptChannelApi api = channel.flutterApi;
                // The message payload is a two-item list, the channel instance followed by the
                // text, in the order the Dart handler reads them.
                args[0] = channel;
                args[1] = msg;
                ProxyApiRegistrar registrar = api.registrar;
                MessageCodec codec = registrar.getCodec();
                // The channel name appears twice and must stay the same in both places, since the
                // reply wrapper is given the same name.
                new BasicMessageChannel(registrar.binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                    .send(CollectionsKt.listOf(args), new MessageReply(callback,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", 12));
                break;
            }

            // Every kind other than 0 expects a FontCallback target and a Typeface argument.
            default: {
                FontCallback receiver = (FontCallback) target;
                receiver.onFontRetrieved((Typeface) argument);
                break;
            }
        }
    }
}

// Stand-in for the WebView plugin's pigeon reply handler of a call to Dart: hands Dart's reply on
// the named channel to the call's callback.
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;

public final class MessageReply implements BasicMessageChannel.Reply<Object> {
    public final ReplyCallback callback;
    public final String channelName;
    public final int kind;

    public MessageReply(ReplyCallback callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // Dart's reply is passed on unchecked, whereas pigeon's handler turns a null reply or an
        // error list into a failure.
        callback.invoke(reply);
    }
}

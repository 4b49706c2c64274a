// Stand-in for a piece of the WebView plugin's pigeon glue (its generated code, which no registry
// serves) merged into camera.callbacks.DispatchRunnable (kinds 14 to 21), under the names that it
// uses: the WebViewClient's events sent to the Dart side.
package messaging;

import channels.MessageCodec;

/** A basic message channel to the Dart side: the message and the reply callback are kept. */
public class MessageChannel {
    public final Object messenger;
    public final String name;
    public final MessageCodec codec;
    public Object lastMessage;
    public Object lastReply;

    public MessageChannel(Object messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Only stores both, unlike Flutter's BasicMessageChannel: nothing is encoded or sent, and the
     * reply is never called.
     */
    public void send(Object message, Object reply) {
        lastMessage = message;
        lastReply = reply;
    }
}

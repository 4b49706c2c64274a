// Stand-in for the Flutter engine's DartExecutor, the messenger between the app and Dart. The Dart
// side here is a console (or a test): it calls the app's channels with invokeMethod, listen and
// cancel, and every reply, event and call that the app sends back is kept in `messages` and,
// when `echo` is set, printed as one line.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DartExecutor implements BinaryMessenger {
    /** What reached the Dart side: kind is success, error, notImplemented (replies), event,
     *  endOfStream (streams), call (a method call of the app) or message (a basic message). */
    public static final class Message {
        public final String kind;
        public final String channel;
        public final String method;
        public final Object value;

        Message(String kind, String channel, String method, Object value) {
            this.kind = kind;
            this.channel = channel;
            this.method = method;
            this.value = value;
        }

        @Override
        public String toString() {
            return kind + " " + channel + (method == null ? "" : " " + method) + " " + toJson(value);
        }
    }

    public static PrintStream echo;

    public final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Set<String> streams = new HashSet<>();

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        if (message instanceof MethodCall) {
            MethodCall call = (MethodCall) message;
            record(new Message("call", channel, call.method, call.arguments));
        } else if (message instanceof List && !((List<?>) message).isEmpty()
                && streams.contains(channel)) {
            record(envelope(channel, null, (List<?>) message));
        } else {
            record(new Message("message", channel, null, message));
        }
        if (callback != null) {
            // Every send is answered at once with a null reply, not by a Dart-side handler as in
            // Flutter, so MethodChannel.invokeMethod reports notImplemented to any callback the
            // app passes.
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Dart calls a method on the app's channel; the reply lands in messages. */
    public void invokeMethod(final String channel, final String method, Object arguments) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            record(new Message("notImplemented", channel, method, "no handler on this channel"));
            return;
        }
        // The handler runs on the calling thread, whereas Flutter delivers Dart's messages on the
        // platform thread or the channel's task queue.
        handler.onMessage(new MethodCall(method, arguments), reply -> record(envelope(channel, method, (List<?>) reply)));
    }

    /** Dart listens on, or cancels, the app's event channel. */
    public void listen(String channel, Object arguments) {
        streams.add(channel);
        invokeMethod(channel, "listen", arguments);
    }

    public void cancel(String channel, Object arguments) {
        invokeMethod(channel, "cancel", arguments);
    }

    /** Dart sends a basic message on the app's channel (as pigeon's channels take them); the app's
     *  reply lands in messages with kind reply. */
    public void sendMessage(final String channel, Object message) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            record(new Message("notImplemented", channel, null, "no handler on this channel"));
            return;
        }
        handler.onMessage(message, reply -> record(new Message("reply", channel, null, reply)));
    }

    private static Message envelope(String channel, String method, List<?> reply) {
        String kind = (String) reply.get(0);
        Object value = reply.size() == 2 ? reply.get(1) : reply.size() > 2 ? reply.subList(1, reply.size()) : null;
        return new Message(kind, channel, method, value);
    }

    private void record(Message message) {
        messages.add(message);
        if (echo != null) {
            echo.println(message);
        }
    }

    /** Writes a channel value as JSON; byte arrays as their length. */
    public static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return org.json.JSONObject.quote((String) value).replace("\\/", "/");
        }
        if (value instanceof byte[]) {
            return "\"<" + ((byte[]) value).length + " bytes>\"";
        }
        if (value instanceof Map) {
            StringBuilder b = new StringBuilder("{");
            for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<?, ?> e = it.next();
                b.append(org.json.JSONObject.quote(String.valueOf(e.getKey()))).append(':').append(toJson(e.getValue()));
                if (it.hasNext()) {
                    b.append(',');
                }
            }
            return b.append('}').toString();
        }
        if (value instanceof Iterable || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Iterable) {
                for (Object o : (Iterable<?>) value) {
                    items.add(o);
                }
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            StringBuilder b = new StringBuilder("[");
            for (int i = 0; i < items.size(); i++) {
                b.append(i > 0 ? "," : "").append(toJson(items.get(i)));
            }
            return b.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return org.json.JSONObject.quote(String.valueOf(value));
    }
}

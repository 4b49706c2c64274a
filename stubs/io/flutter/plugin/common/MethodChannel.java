// Stand-in for Flutter's MethodChannel over the stand-in BinaryMessenger. A call from Dart arrives
// as a MethodCall; the reply is a list: ["success", value], ["error", code, message, details] or
// ["notImplemented"].
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        // An exception thrown by the handler reaches the caller here; Flutter's channel catches it
        // and replies with an error.
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall((MethodCall) message, replyResult(reply)));
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), reply -> {
            if (callback == null) {
                return;
            }
            List<?> envelope = (List<?>) reply;
            if (envelope == null || "notImplemented".equals(envelope.get(0))) {
                callback.notImplemented();
            } else if ("error".equals(envelope.get(0))) {
                callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
            } else {
                callback.success(envelope.get(1));
            }
        });
    }

    /**
     * Replying twice records two replies here; Flutter's messenger throws IllegalStateException on
     * the second.
     */
    static Result replyResult(final BinaryMessenger.BinaryReply reply) {
        return new Result() {
            @Override
            public void success(Object result) {
                reply.reply(Arrays.asList("success", result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(Arrays.asList("error", errorCode, errorMessage, errorDetails));
            }

            @Override
            public void notImplemented() {
                reply.reply(Arrays.asList("notImplemented"));
            }
        };
    }
}

// Stand-in for the Flutter engine's BinaryMessenger (the engine can't run here). Messages travel as
// Java objects between the app's channels and the stand-in's Dart side (DartExecutor), not as bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryReply {
        void reply(Object reply);
    }

    /** Where a channel's handler runs; the stand-in runs every handler on the caller's thread. */
    interface TaskQueue {
    }

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** The app sends a message to the Dart side. */
    void send(String channel, Object message, BinaryReply callback);

    /** The app handles the Dart side's messages on a channel; null removes the handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}

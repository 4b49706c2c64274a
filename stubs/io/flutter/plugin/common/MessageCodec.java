// Stand-in for Flutter's MessageCodec. The stand-in BinaryMessenger carries Java objects, so a codec
// turns a message into the object that travels, and back, rather than into bytes.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
    Object encodeMessage(T message);

    T decodeMessage(Object message);
}

// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The bundled protobuf copy's CodedOutputStream, handing on to protobuf-javalite's; wrapper is the
 * writer that wraps it. Write errors are rethrown unchecked, as the copy's callers declare none.
 */
public class CodedOutputStream {
    public final com.google.protobuf.CodedOutputStream out;
    public Object wrapper;

    public CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    private interface Write {
        void run() throws IOException;
    }

    private static void write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void writeTag(int fieldNumber, int wireType) {
        write(() -> out.writeTag(fieldNumber, wireType));
    }

    public final void writeBool(int fieldNumber, boolean value) {
        write(() -> out.writeBool(fieldNumber, value));
    }

    public final void writeFixed64(long value, int fieldNumber) {
        write(() -> out.writeFixed64(fieldNumber, value));
    }

    public final void writeFixed32(int fieldNumber, int value) {
        write(() -> out.writeFixed32(fieldNumber, value));
    }

    public final void writeBytes(int fieldNumber, LiteralByteString bytes) {
        write(() -> out.writeByteArray(fieldNumber, bytes.bytes));
    }

    public final void writeInt32(int fieldNumber, int value) {
        write(() -> out.writeInt32(fieldNumber, value));
    }

    public final void writeUInt64(long value, int fieldNumber) {
        write(() -> out.writeUInt64(fieldNumber, value));
    }

    public final void writeUInt32(int fieldNumber, int value) {
        write(() -> out.writeUInt32(fieldNumber, value));
    }

    // A length-delimited message: tag, size, then the body through its schema.
    public final void writeMessage(int fieldNumber, MessageLite message, Schema schema) {
        write(() -> {
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(schema.getSerializedSize(message));
        });
        schema.writeTo(message, wrapper);
    }
}

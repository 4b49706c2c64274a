// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The bundled protobuf copy's CodedOutputStream, handing on to protobuf-javalite's; f is the
 * writer that wraps it. Write errors are rethrown unchecked, as the copy's callers declare none.
 */
public class t_2 {
    public final CodedOutputStream out;
    public Object f;

    public t_2(CodedOutputStream out) {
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

    public final void O(int fieldNumber, int wireType) {
        write(() -> out.writeTag(fieldNumber, wireType));
    }

    public final void P(int fieldNumber, boolean value) {
        write(() -> out.writeBool(fieldNumber, value));
    }

    public final void X(long value, int fieldNumber) {
        write(() -> out.writeFixed64(fieldNumber, value));
    }

    public final void e0(int fieldNumber, int value) {
        write(() -> out.writeFixed32(fieldNumber, value));
    }

    public final void G(int fieldNumber, m_2 bytes) {
        write(() -> out.writeByteArray(fieldNumber, bytes.bytes));
    }

    public final void Z(int fieldNumber, int value) {
        write(() -> out.writeInt32(fieldNumber, value));
    }

    public final void K(long value, int fieldNumber) {
        write(() -> out.writeUInt64(fieldNumber, value));
    }

    public final void W(int fieldNumber, int value) {
        write(() -> out.writeUInt32(fieldNumber, value));
    }

    // A length-delimited message: tag, size, then the body through its schema.
    public final void I(int fieldNumber, d0_2 message, p0_2 schema) {
        write(() -> {
            out.writeTag(fieldNumber, 2);
            out.writeUInt32NoTag(schema.e(message));
        });
        schema.h(message, f);
    }
}

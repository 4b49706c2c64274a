package app.telemetry;

import java.io.ByteArrayOutputStream;

/** Joins byte parts (such as F4.t1_2.e's printer commands) into one array. */
public final class MultipartBuilder {
    private final Iterable<?> parts;

    public MultipartBuilder(Iterable<?> parts) {
        this.parts = parts;
    }

    public byte[] build() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            byte[] bytes = (byte[]) part;
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}

/*
 * Joins a list of byte arrays into one array in iteration order. For example, parts {1,2} and {3}
 * give {1,2,3}, and an empty list gives an empty array. The second constructor leaves parts empty,
 * so build returns an empty array for it, and only stores the service and handler.
 */
package app.telemetry;

import java.io.ByteArrayOutputStream;

/**
 * Joins byte parts (such as F4.EscPosRaster.commands's printer commands) into one array. Also the command
 * processor of the messaging job service (app.runtime.DispatchRunnable kinds 25 and 26): its
 * service and the handler that the end of the work is posted to.
 */
public final class MultipartBuilder {
    private final Iterable<?> parts;
    public Object service;
    public Object handler;

    /**
     * The parts are not copied, so later changes to the iterable show up in build.
     */
    public MultipartBuilder(Iterable<?> parts) {
        this.parts = parts;
    }

    public MultipartBuilder(Object service, Object handler) {
        this.parts = java.util.Collections.emptyList();
        this.service = service;
        this.handler = handler;
    }

    public byte[] build() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            // Every part must be a byte array: another type throws ClassCastException and a null
            // part throws NullPointerException.
            byte[] bytes = (byte[]) part;
            // The three-argument write of ByteArrayOutputStream declares no IOException.
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}

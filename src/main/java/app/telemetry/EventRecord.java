/*
 * Holds one telemetry event's values, copied once from a RequestBuilder into final fields.
 */
package app.telemetry;

import builders.RequestBuilder;

public final class EventRecord {

    public final Long timestampMs;
    public final ModelInfo modelInfo;

    public final EventHeader header;
    public final Integer code;
    public final Integer count;
    public final Integer status;
    public final Integer attempts;

    /**
     * Each field is cast from the builder's value; a null stays null, while a value of another
     * type throws ClassCastException here.
     */
    public EventRecord(RequestBuilder builder) {
        this.timestampMs = (Long) builder.timestampMs;
        this.modelInfo = (ModelInfo) builder.modelInfo;
        this.header = (EventHeader) builder.header;
        this.code = (Integer) builder.code;
        this.count = (Integer) builder.count;
        this.status = (Integer) builder.status;
        this.attempts = (Integer) builder.attempts;
    }
}

package app.telemetry;

/** Stand-in: the telemetry library's event header that an EventRecord carries. */
public final class EventHeader {
}

package app.telemetry;

/** Stand-in: the telemetry library's model info that an EventRecord carries. */
public final class ModelInfo {
}

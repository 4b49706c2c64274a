package app.collect;

/** Stand-in for the library's value type that KeyWrapper keys on (not identified, not served). */
public final class ProtoValue {
}

// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

/** The bundled protobuf copy's MessageLite. */
public interface MessageLite {
}

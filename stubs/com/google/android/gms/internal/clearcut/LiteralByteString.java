// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

/** The bundled protobuf copy's LiteralByteString (a ByteString of a byte array): its bytes. */
public final class LiteralByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}

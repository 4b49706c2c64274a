// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** The bundled protobuf copy's ByteString as a flat leaf: its size, and whether it is balanced. */
public class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public boolean isBalanced() {
        return true;
    }

    int depth() {
        return 0;
    }
}

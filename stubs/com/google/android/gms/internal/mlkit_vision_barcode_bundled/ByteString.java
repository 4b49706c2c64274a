// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** The bundled protobuf copy's ByteString as a flat leaf: l, its size; p, whether it is balanced. */
public class W_2 {
    private final byte[] bytes;

    public W_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int l() {
        return bytes.length;
    }

    public boolean p() {
        return true;
    }

    int depth() {
        return 0;
    }
}

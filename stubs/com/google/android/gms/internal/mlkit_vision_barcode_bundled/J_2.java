package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Stand-in: a barcode library message that ekyc.proto.DocumentInfo holds as its header; o() is its default instance. */
public final class J_2 {
    private static final J_2 DEFAULT_INSTANCE = new J_2();

    public static J_2 o() {
        return DEFAULT_INSTANCE;
    }
}

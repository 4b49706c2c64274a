package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Stand-in: a barcode library message that ekyc.proto.DocumentInfo holds as its header. */
public final class DocumentHeader {
    private static final DocumentHeader DEFAULT_INSTANCE = new DocumentHeader();

    public static DocumentHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

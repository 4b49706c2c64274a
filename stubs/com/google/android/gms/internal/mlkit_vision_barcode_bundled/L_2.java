package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Stand-in: a barcode library message that ekyc.proto.DocumentInfo names as a repeated field's type. */
public final class L_2 {
}

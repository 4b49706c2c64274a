/*
 * Builds a protobuf-lite builder for one of four ekyc.proto messages. The constructor maps the
 * integer kind to that message's default instance and hands it to GeneratedMessageLite.Builder,
 * and it keeps kind so callers can tell the builders apart.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import com.google.protobuf.GeneratedMessageLite;
import ekyc.proto.Coordinates;
import ekyc.proto.DocumentInfo;
import ekyc.proto.IdCardInfo;
import ekyc.proto.LivenessResult;

/** R8's merge of the ekyc.proto messages' builders, picked by kind. */
@SuppressWarnings("rawtypes")
public final class ProtoMessageBuilder extends GeneratedMessageLite.Builder {
    public final int kind;

    @SuppressWarnings("unchecked")
    public ProtoMessageBuilder(int kind) {
        super(defaultInstance(kind));
        this.kind = kind;
    }

    /**
     * Accepts only 13, 14, 16 and 18; any other kind, such as 15, throws, so no builder is made.
     */
    private static GeneratedMessageLite defaultInstance(int kind) {
        switch (kind) {
            case 13:
                return IdCardInfo.getDefaultInstance();
            case 14:
                return DocumentInfo.getDefaultInstance();
            case 16:
                return LivenessResult.getDefaultInstance();
            case 18:
                return Coordinates.getDefaultInstance();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

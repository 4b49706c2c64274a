/*
 * Describes a single-field layout for a Firebase ObjectEncoder: errorCode with tag 1. It is passed
 * straight to DescriptorFactory.lastField because no further field follows, and INSTANCE is the
 * shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(11);
        errorCodeTag.tag = 1;
        DescriptorFactory.lastField(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // Parameters are Object because the raw ObjectEncoder is implemented, hence this cast of
        // context.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

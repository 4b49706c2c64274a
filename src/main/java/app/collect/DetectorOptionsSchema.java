/*
 * Declares the encoding layout for a record with two tagged fields, detectorOptions and errorCode,
 * whose descriptors the static initializer builds once at class load. Encoding goes through the
 * shared INSTANCE, whose encode method expects an ObjectEncoderContext.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorOptionsSchema implements ObjectEncoder {
    public static final DetectorOptionsSchema INSTANCE = new DetectorOptionsSchema();

    // Field descriptors with their protobuf tags.
    static {
        // detectorOptions is tag 1; nextField receives its builder and tag and returns the builder
        // for errorCode, which gets tag 2 and is closed by lastField.
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        ProtobufTagBuilder detectorOptionsTag = new ProtobufTagBuilder(10);
        detectorOptionsTag.tag = 1;
        FieldDescriptor.Builder errorCodeBuilder = DescriptorFactory.nextField(detectorOptionsTag, detectorOptionsBuilder, "errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(10);
        errorCodeTag.tag = 2;
        DescriptorFactory.lastField(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

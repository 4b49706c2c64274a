/*
 * Declares the encoding layout for an error record with four tagged fields, built once by the
 * static initializer when the class loads. Encoding goes through the shared INSTANCE, whose encode
 * method receives the value and an encoder context.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventSchema implements ObjectEncoder {
    /**
     * One shared encoder is enough because the class has no per-instance state.
     */
    public static final ErrorEventSchema INSTANCE = new ErrorEventSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Tags follow chain order: errorCode 1, isColdCall 2, imageInfo 3, options 4. Each
        // nextField call receives one field's builder and tag and returns the next named field's
        // builder, so each step must use the builder the previous step returned.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(10);
        errorCodeTag.tag = 1;
        FieldDescriptor.Builder isColdCallBuilder = DescriptorFactory.nextField(errorCodeTag, errorCodeBuilder, "isColdCall");
        ProtobufTagBuilder isColdCallTag = new ProtobufTagBuilder(10);
        isColdCallTag.tag = 2;
        FieldDescriptor.Builder imageInfoBuilder = DescriptorFactory.nextField(isColdCallTag, isColdCallBuilder, "imageInfo");
        ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder(10);
        imageInfoTag.tag = 3;
        FieldDescriptor.Builder optionsBuilder = DescriptorFactory.nextField(imageInfoTag, imageInfoBuilder, "options");
        ProtobufTagBuilder optionsTag = new ProtobufTagBuilder(10);
        optionsTag.tag = 4;
        DescriptorFactory.lastField(optionsTag, optionsBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // A context of any other type fails here with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

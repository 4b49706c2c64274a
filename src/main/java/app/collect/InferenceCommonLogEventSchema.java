/*
 * Declares the encoding layout for a record with three tagged fields, inferenceCommonLogEvent,
 * options and imageInfo, whose descriptors the static initializer builds once when the class
 * loads. Encoding goes through the shared INSTANCE, whose encode method receives the value and an
 * encoder context.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceCommonLogEventSchema implements ObjectEncoder {
    /**
     * A single shared encoder suffices because the class holds no per-instance state.
     */
    public static final InferenceCommonLogEventSchema INSTANCE = new InferenceCommonLogEventSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Tags run 1 to 3 in chain order; each nextField call receives one field's builder and tag
        // and returns the next named field's builder, and lastField closes imageInfo.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtobufTagBuilder inferenceCommonLogEventTag = new ProtobufTagBuilder(10);
        inferenceCommonLogEventTag.tag = 1;
        FieldDescriptor.Builder optionsBuilder = DescriptorFactory.nextField(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder, "options");
        ProtobufTagBuilder optionsTag = new ProtobufTagBuilder(10);
        optionsTag.tag = 2;
        FieldDescriptor.Builder imageInfoBuilder = DescriptorFactory.nextField(optionsTag, optionsBuilder, "imageInfo");
        ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder(10);
        imageInfoTag.tag = 3;
        DescriptorFactory.lastField(imageInfoTag, imageInfoBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

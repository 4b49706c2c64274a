package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder; InferenceCommonLogEventSchema and InferenceCommonLogEventV2Schema declare the
 * same fields and tags.
 */
public final class InferenceCommonLogSchema implements ObjectEncoder {
    public static final InferenceCommonLogSchema INSTANCE = new InferenceCommonLogSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: inferenceCommonLogEvent 1, options 2, imageInfo 3. Each tag is
        // numbered before it is passed with its field's builder. Changing a number changes the
        // encoded field number.
        FieldDescriptor.Builder inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        DialogBuilder inferenceCommonLogEventTag = new DialogBuilder(10);
        inferenceCommonLogEventTag.value = 1;
        FieldDescriptor.Builder optionsBuilder = DescriptorFactory.chain(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder, "options");
        DialogBuilder optionsTag = new DialogBuilder(10);
        optionsTag.value = 2;
        FieldDescriptor.Builder imageInfoBuilder = DescriptorFactory.chain(optionsTag, optionsBuilder, "imageInfo");
        DialogBuilder imageInfoTag = new DialogBuilder(10);
        imageInfoTag.value = 3;
        DescriptorFactory.finish(imageInfoTag, imageInfoBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

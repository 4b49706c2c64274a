/*
 * Declares a five-field layout for a Firebase ObjectEncoder: inferenceCommonLogEvent, options,
 * modelInitializationMs, confidenceThreshold and imageInfo, tagged 1 to 5 in that order. A static
 * block builds one FieldDescriptor builder per name and pairs it with a ProtobufTagBuilder,
 * chaining through DescriptorFactory.nextField and closing with lastField.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class CommonLogEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block runs, since static initializers execute in textual order;
     * the class keeps no instance state, so one instance can serve every caller.
     */
    public static final CommonLogEncoder INSTANCE = new CommonLogEncoder();

    static {
        // Each nextField call takes the current tag and builder plus the next field's name and
        // returns that field's builder, so names and tags stay paired in order: imageInfo, fifth,
        // gets tag 5.
        FieldDescriptor.Builder inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        ProtobufTagBuilder inferenceCommonLogEventTag = new ProtobufTagBuilder(11);
        inferenceCommonLogEventTag.tag = 1;
        FieldDescriptor.Builder optionsField = DescriptorFactory.nextField(inferenceCommonLogEventTag, inferenceCommonLogEventField, "options");
        ProtobufTagBuilder optionsTag = new ProtobufTagBuilder(11);
        optionsTag.tag = 2;
        FieldDescriptor.Builder modelInitializationMsField = DescriptorFactory.nextField(optionsTag, optionsField, "modelInitializationMs");
        ProtobufTagBuilder modelInitializationMsTag = new ProtobufTagBuilder(11);
        modelInitializationMsTag.tag = 3;
        FieldDescriptor.Builder confidenceThresholdField = DescriptorFactory.nextField(modelInitializationMsTag, modelInitializationMsField, "confidenceThreshold");
        ProtobufTagBuilder confidenceThresholdTag = new ProtobufTagBuilder(11);
        confidenceThresholdTag.tag = 4;
        FieldDescriptor.Builder imageInfoField = DescriptorFactory.nextField(confidenceThresholdTag, confidenceThresholdField, "imageInfo");
        ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder(11);
        imageInfoTag.tag = 5;
        // The final pair goes to lastField instead of nextField, as no further name follows.
        DescriptorFactory.lastField(imageInfoTag, imageInfoField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // The class implements the raw ObjectEncoder interface, so encode's parameters erase to
        // Object and the context has to be cast; any other type fails with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

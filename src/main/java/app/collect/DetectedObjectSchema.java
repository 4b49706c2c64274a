package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder for detected objects, declaring four fields.
 */
public final class DetectedObjectSchema implements ObjectEncoder {
    public static final DetectedObjectSchema INSTANCE = new DetectedObjectSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: category 1, classificationConfidence 2, trackingId 3, labelCount 4.
        // Each tag is numbered before it is passed with its field's builder, and finish closes
        // labelCount. Renumbering changes the encoded field numbers.
        FieldDescriptor.Builder categoryBuilder = FieldDescriptor.builder("category");
        DialogBuilder categoryTag = new DialogBuilder(10);
        categoryTag.value = 1;
        FieldDescriptor.Builder classificationConfidenceBuilder = DescriptorFactory.chain(categoryTag, categoryBuilder, "classificationConfidence");
        DialogBuilder classificationConfidenceTag = new DialogBuilder(10);
        classificationConfidenceTag.value = 2;
        FieldDescriptor.Builder trackingIdBuilder = DescriptorFactory.chain(classificationConfidenceTag, classificationConfidenceBuilder, "trackingId");
        DialogBuilder trackingIdTag = new DialogBuilder(10);
        trackingIdTag.value = 3;
        FieldDescriptor.Builder labelCountBuilder = DescriptorFactory.chain(trackingIdTag, trackingIdBuilder, "labelCount");
        DialogBuilder labelCountTag = new DialogBuilder(10);
        labelCountTag.value = 4;
        DescriptorFactory.finish(labelCountTag, labelCountBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

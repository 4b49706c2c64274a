/*
 * Declares the encoding layout for a record of four named, tagged fields, whose descriptors the
 * static initializer builds once when the class is first loaded. Encoding goes through the shared
 * INSTANCE, and encode receives the value together with a context that must be an
 * ObjectEncoderContext.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectedObjectSchema implements ObjectEncoder {
    /**
     * One shared encoder is enough because the class holds no instance fields, so every caller can
     * use the same object.
     */
    public static final DetectedObjectSchema INSTANCE = new DetectedObjectSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: category 1, classificationConfidence 2, trackingId 3, labelCount 4.
        // Each tag is numbered before it is passed with its field's builder, and lastField closes
        // labelCount. Renumbering changes the encoded field numbers.
        FieldDescriptor.Builder categoryBuilder = FieldDescriptor.builder("category");
        // Each field gets its own new tag builder, so setting one field's tag never changes
        // another field's number.
        ProtobufTagBuilder categoryTag = new ProtobufTagBuilder(10);
        categoryTag.tag = 1;
        FieldDescriptor.Builder classificationConfidenceBuilder = DescriptorFactory.nextField(categoryTag, categoryBuilder, "classificationConfidence");
        ProtobufTagBuilder classificationConfidenceTag = new ProtobufTagBuilder(10);
        classificationConfidenceTag.tag = 2;
        FieldDescriptor.Builder trackingIdBuilder = DescriptorFactory.nextField(classificationConfidenceTag, classificationConfidenceBuilder, "trackingId");
        ProtobufTagBuilder trackingIdTag = new ProtobufTagBuilder(10);
        trackingIdTag.tag = 3;
        FieldDescriptor.Builder labelCountBuilder = DescriptorFactory.nextField(trackingIdTag, trackingIdBuilder, "labelCount");
        ProtobufTagBuilder labelCountTag = new ProtobufTagBuilder(10);
        labelCountTag.tag = 4;
        DescriptorFactory.lastField(labelCountTag, labelCountBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // A context of any other type fails here with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

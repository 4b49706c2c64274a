package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder with a single field.
 */
public final class IdentifiedLanguagesSchema implements ObjectEncoder {
    public static final IdentifiedLanguagesSchema INSTANCE = new IdentifiedLanguagesSchema();

    // Field descriptor with its protobuf tag.
    static {
        // identifiedLanguages is tag 1. lastField is called directly because there is no following
        // field to chain to.
        FieldDescriptor.Builder identifiedLanguagesBuilder = FieldDescriptor.builder("identifiedLanguages");
        ProtobufTagBuilder identifiedLanguagesTag = new ProtobufTagBuilder(10);
        identifiedLanguagesTag.tag = 1;
        DescriptorFactory.lastField(identifiedLanguagesTag, identifiedLanguagesBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

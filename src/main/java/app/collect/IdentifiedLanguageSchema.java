package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder with a single field.
 */
public final class IdentifiedLanguageSchema implements ObjectEncoder {
    public static final IdentifiedLanguageSchema INSTANCE = new IdentifiedLanguageSchema();

    // Field descriptor with its protobuf tag.
    static {
        // identifiedLanguage is tag 1. lastField is called directly because there is no following
        // field to chain to.
        FieldDescriptor.Builder identifiedLanguageBuilder = FieldDescriptor.builder("identifiedLanguage");
        ProtobufTagBuilder identifiedLanguageTag = new ProtobufTagBuilder(10);
        identifiedLanguageTag.tag = 1;
        DescriptorFactory.lastField(identifiedLanguageTag, identifiedLanguageBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

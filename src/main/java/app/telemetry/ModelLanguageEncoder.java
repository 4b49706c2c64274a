/*
 * Describes a one-field layout for a Firebase ObjectEncoder, modelLanguage with tag 1. It is
 * handed directly to DescriptorFactory.lastField because no other field follows, and INSTANCE is
 * the shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class ModelLanguageEncoder implements ObjectEncoder {
    public static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();

    static {
        FieldDescriptor.Builder modelLanguageField = FieldDescriptor.builder("modelLanguage");
        ProtobufTagBuilder modelLanguageTag = new ProtobufTagBuilder(11);
        modelLanguageTag.tag = 1;
        DescriptorFactory.lastField(modelLanguageTag, modelLanguageField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

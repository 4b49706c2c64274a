/*
 * Sets up two fields for a Firebase ObjectEncoder, options with tag 1 and errorCode with tag 2,
 * built once in the static block when the class initializes. INSTANCE is the single shared
 * encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class OptionsEncoder implements ObjectEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    static {
        FieldDescriptor.Builder optionsField = FieldDescriptor.builder("options");
        ProtobufTagBuilder optionsTag = new ProtobufTagBuilder(11);
        optionsTag.tag = 1;
        // nextField pairs the options tag and builder with the errorCode name and yields
        // errorCode's builder, which tag 2 then numbers.
        FieldDescriptor.Builder errorCodeField = DescriptorFactory.nextField(optionsTag, optionsField, "errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(11);
        errorCodeTag.tag = 2;
        DescriptorFactory.lastField(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

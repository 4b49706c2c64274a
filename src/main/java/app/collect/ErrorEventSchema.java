package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder for error events, declaring four fields.
 */
public final class ErrorEventSchema implements ObjectEncoder {
    public static final ErrorEventSchema INSTANCE = new ErrorEventSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: errorCode 1, isColdCall 2, imageInfo 3, options 4. Each tag is
        // numbered before it is passed with its field's builder. Renumbering changes the encoded
        // field numbers.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        DialogBuilder errorCodeTag = new DialogBuilder(10);
        errorCodeTag.value = 1;
        FieldDescriptor.Builder isColdCallBuilder = DescriptorFactory.chain(errorCodeTag, errorCodeBuilder, "isColdCall");
        DialogBuilder isColdCallTag = new DialogBuilder(10);
        isColdCallTag.value = 2;
        FieldDescriptor.Builder imageInfoBuilder = DescriptorFactory.chain(isColdCallTag, isColdCallBuilder, "imageInfo");
        DialogBuilder imageInfoTag = new DialogBuilder(10);
        imageInfoTag.value = 3;
        FieldDescriptor.Builder optionsBuilder = DescriptorFactory.chain(imageInfoTag, imageInfoBuilder, "options");
        DialogBuilder optionsTag = new DialogBuilder(10);
        optionsTag.value = 4;
        DescriptorFactory.finish(optionsTag, optionsBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

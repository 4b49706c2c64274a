package app.collect;

import androidx.camera.core.impl.M0_2;
import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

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
        M0_2 errorCodeBuilder = FieldDescriptor.builder("errorCode");
        DialogBuilder errorCodeTag = new DialogBuilder(10);
        errorCodeTag.value = 1;
        M0_2 isColdCallBuilder = DescriptorFactory.chain(errorCodeTag, errorCodeBuilder, "isColdCall");
        DialogBuilder isColdCallTag = new DialogBuilder(10);
        isColdCallTag.value = 2;
        M0_2 imageInfoBuilder = DescriptorFactory.chain(isColdCallTag, isColdCallBuilder, "imageInfo");
        DialogBuilder imageInfoTag = new DialogBuilder(10);
        imageInfoTag.value = 3;
        M0_2 optionsBuilder = DescriptorFactory.chain(imageInfoTag, imageInfoBuilder, "options");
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

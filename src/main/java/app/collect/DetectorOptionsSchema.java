package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder with two fields.
 */
public final class DetectorOptionsSchema implements ObjectEncoder {
    public static final DetectorOptionsSchema INSTANCE = new DetectorOptionsSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: detectorOptions 1, errorCode 2. Each tag is numbered before it is
        // passed with its field's builder. Changing a number changes the encoded field number.
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        DialogBuilder detectorOptionsTag = new DialogBuilder(10);
        detectorOptionsTag.value = 1;
        FieldDescriptor.Builder errorCodeBuilder = DescriptorFactory.chain(detectorOptionsTag, detectorOptionsBuilder, "errorCode");
        DialogBuilder errorCodeTag = new DialogBuilder(10);
        errorCodeTag.value = 2;
        DescriptorFactory.finish(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

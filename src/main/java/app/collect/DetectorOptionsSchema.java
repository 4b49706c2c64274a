package app.collect;

import androidx.camera.core.impl.M0_2;
import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Shared encoder with two fields.
 */
public final class DetectorOptionsSchema implements ObjectEncoder {
    public static final DetectorOptionsSchema INSTANCE = new DetectorOptionsSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: detectorOptions 1, errorCode 2. Each tag is numbered before it is
        // passed with its field's builder. Changing a number changes the encoded field number.
        M0_2 detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        DialogBuilder detectorOptionsTag = new DialogBuilder(10);
        detectorOptionsTag.value = 1;
        M0_2 errorCodeBuilder = DescriptorFactory.chain(detectorOptionsTag, detectorOptionsBuilder, "errorCode");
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

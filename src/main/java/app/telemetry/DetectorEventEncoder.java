/*
 * Sets up a four-field layout for a Firebase ObjectEncoder: errorCode, isColdCall, imageInfo and
 * detectorOptions. The static block pairs each name's FieldDescriptor builder with a
 * ProtobufTagBuilder tagged 1 to 4, chaining through DescriptorFactory, and one shared INSTANCE is
 * exposed.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class DetectorEventEncoder implements ObjectEncoder {
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    static {
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(11);
        errorCodeTag.tag = 1;
        // The tag created right after a field's builder carries that field's number, so
        // isColdCall, returned here from the previous field's pair, gets 2.
        FieldDescriptor.Builder isColdCallField = DescriptorFactory.nextField(errorCodeTag, errorCodeField, "isColdCall");
        ProtobufTagBuilder isColdCallTag = new ProtobufTagBuilder(11);
        isColdCallTag.tag = 2;
        FieldDescriptor.Builder imageInfoField = DescriptorFactory.nextField(isColdCallTag, isColdCallField, "imageInfo");
        ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder(11);
        imageInfoTag.tag = 3;
        FieldDescriptor.Builder detectorOptionsField = DescriptorFactory.nextField(imageInfoTag, imageInfoField, "detectorOptions");
        ProtobufTagBuilder detectorOptionsTag = new ProtobufTagBuilder(11);
        detectorOptionsTag.tag = 4;
        // detectorOptions, with tag 4, is closed with lastField because no name follows it.
        DescriptorFactory.lastField(detectorOptionsTag, detectorOptionsField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

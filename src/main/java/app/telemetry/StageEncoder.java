/*
 * Declares two fields for a Firebase ObjectEncoder, stageId with tag 1 and device with tag 2,
 * building them once in a static block at class initialization. INSTANCE is the shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class StageEncoder implements ObjectEncoder {
    public static final StageEncoder INSTANCE = new StageEncoder();

    static {
        FieldDescriptor.Builder stageIdField = FieldDescriptor.builder("stageId");
        ProtobufTagBuilder stageIdTag = new ProtobufTagBuilder(11);
        stageIdTag.tag = 1;
        // nextField takes stageId's tagged builder with the name device and returns device's
        // builder; lastField then takes device with tag 2.
        FieldDescriptor.Builder deviceField = DescriptorFactory.nextField(stageIdTag, stageIdField, "device");
        ProtobufTagBuilder deviceTag = new ProtobufTagBuilder(11);
        deviceTag.tag = 2;
        DescriptorFactory.lastField(deviceTag, deviceField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

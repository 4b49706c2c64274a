package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

/**
 * One shared instance for stage records, which carry two fields: stageId and device.
 */
public final class StageEncoder implements ObjectEncoder {
    public static final StageEncoder INSTANCE = new StageEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("stageId");
        ProtobufTagBuilder d = new ProtobufTagBuilder(11);
        d.tag = 1;
        FieldDescriptor.Builder builder2 = DescriptorFactory.nextField(d, builder, "device");
        ProtobufTagBuilder d2 = new ProtobufTagBuilder(11);
        d2.tag = 2;
        DescriptorFactory.lastField(d2, builder2);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

/**
 * One shared instance for event count records: logEventKey, eventCount and inferenceDurationStats.
 */
public final class EventCountEncoder implements ObjectEncoder {
    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        ProtobufTagBuilder d = new ProtobufTagBuilder(11);
        d.tag = 1;
        FieldDescriptor.Builder builder2 = DescriptorFactory.nextField(d, builder, "eventCount");
        ProtobufTagBuilder d2 = new ProtobufTagBuilder(11);
        d2.tag = 2;
        FieldDescriptor.Builder builder3 = DescriptorFactory.nextField(d2, builder2, "inferenceDurationStats");
        ProtobufTagBuilder d3 = new ProtobufTagBuilder(11);
        d3.tag = 3;
        DescriptorFactory.lastField(d3, builder3);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

/*
 * Declares the encoding layout for a statistics record with three tagged fields, logEventKey,
 * eventCount and inferenceDurationStats, built once by the static initializer when the class
 * loads. Encoding goes through the shared INSTANCE, whose encode method receives the value and an
 * encoder context.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventStatsSchema implements ObjectEncoder {
    /**
     * A single shared encoder suffices because the class keeps no per-instance state.
     */
    public static final LogEventStatsSchema INSTANCE = new LogEventStatsSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Tags are numbered 1 to 3 in chain order; each nextField call receives one field's
        // builder and tag and returns the next named field's builder, and lastField closes
        // inferenceDurationStats.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        ProtobufTagBuilder logEventKeyTag = new ProtobufTagBuilder(10);
        logEventKeyTag.tag = 1;
        FieldDescriptor.Builder eventCountBuilder = DescriptorFactory.nextField(logEventKeyTag, logEventKeyBuilder, "eventCount");
        ProtobufTagBuilder eventCountTag = new ProtobufTagBuilder(10);
        eventCountTag.tag = 2;
        FieldDescriptor.Builder inferenceDurationStatsBuilder = DescriptorFactory.nextField(eventCountTag, eventCountBuilder, "inferenceDurationStats");
        ProtobufTagBuilder inferenceDurationStatsTag = new ProtobufTagBuilder(10);
        inferenceDurationStatsTag.tag = 3;
        DescriptorFactory.lastField(inferenceDurationStatsTag, inferenceDurationStatsBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // Any context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

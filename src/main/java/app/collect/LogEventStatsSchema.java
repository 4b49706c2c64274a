package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder; the same field names and tags appear in LogEventSchema.
 */
public final class LogEventStatsSchema implements ObjectEncoder {
    public static final LogEventStatsSchema INSTANCE = new LogEventStatsSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: logEventKey 1, eventCount 2, inferenceDurationStats 3. Each tag
        // gets its number before it is passed with its field's builder. Renumbering changes the
        // encoded field numbers.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        DialogBuilder logEventKeyTag = new DialogBuilder(10);
        logEventKeyTag.value = 1;
        FieldDescriptor.Builder eventCountBuilder = DescriptorFactory.chain(logEventKeyTag, logEventKeyBuilder, "eventCount");
        DialogBuilder eventCountTag = new DialogBuilder(10);
        eventCountTag.value = 2;
        FieldDescriptor.Builder inferenceDurationStatsBuilder = DescriptorFactory.chain(eventCountTag, eventCountBuilder, "inferenceDurationStats");
        DialogBuilder inferenceDurationStatsTag = new DialogBuilder(10);
        inferenceDurationStatsTag.value = 3;
        DescriptorFactory.finish(inferenceDurationStatsTag, inferenceDurationStatsBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

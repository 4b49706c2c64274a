package app.collect;

import androidx.camera.core.impl.M0_2;
import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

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
        M0_2 logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        DialogBuilder logEventKeyTag = new DialogBuilder(10);
        logEventKeyTag.value = 1;
        M0_2 eventCountBuilder = DescriptorFactory.chain(logEventKeyTag, logEventKeyBuilder, "eventCount");
        DialogBuilder eventCountTag = new DialogBuilder(10);
        eventCountTag.value = 2;
        M0_2 inferenceDurationStatsBuilder = DescriptorFactory.chain(eventCountTag, eventCountBuilder, "inferenceDurationStats");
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

/*
 * Lays out three fields for a Firebase ObjectEncoder: logEventKey, eventCount and
 * inferenceDurationStats, tagged 1, 2 and 3 in that order. The static block chains each builder to
 * the next through DescriptorFactory. A single INSTANCE is shared, since the class keeps no
 * instance state.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class EventCountEncoder implements ObjectEncoder {
    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    static {
        FieldDescriptor.Builder logEventKeyField = FieldDescriptor.builder("logEventKey");
        ProtobufTagBuilder logEventKeyTag = new ProtobufTagBuilder(11);
        logEventKeyTag.tag = 1;
        // Each nextField call takes the field just tagged and returns the builder for the named
        // next one, which the following tag then numbers.
        FieldDescriptor.Builder eventCountField = DescriptorFactory.nextField(logEventKeyTag, logEventKeyField, "eventCount");
        ProtobufTagBuilder eventCountTag = new ProtobufTagBuilder(11);
        eventCountTag.tag = 2;
        FieldDescriptor.Builder inferenceDurationStatsField = DescriptorFactory.nextField(eventCountTag, eventCountField, "inferenceDurationStats");
        ProtobufTagBuilder inferenceDurationStatsTag = new ProtobufTagBuilder(11);
        inferenceDurationStatsTag.tag = 3;
        DescriptorFactory.lastField(inferenceDurationStatsTag, inferenceDurationStatsField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

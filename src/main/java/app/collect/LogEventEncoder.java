/*
 * Provides a single shared INSTANCE, and when the class loads it chains field descriptors for
 * logEventKey, eventCount and inferenceDurationStats with tags 1, 2 and 3, each builder tagged
 * before it is handed on. DescriptorFactory.nextField links each builder to the next named field,
 * and lastField closes the chain. encode first requires a non-null value.
 */
package app.collect;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import dialog.ProtobufTagBuilder;
import descriptors.DescriptorFactory;
import com.google.firebase.encoders.FieldDescriptor;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Descriptors are chained in order: logEventKey, eventCount, inferenceDurationStats. Each
        // builder's tag (1, 2, 3) is set before the builder is passed on.
        FieldDescriptor.Builder logEventKeyField = FieldDescriptor.builder("logEventKey");
        ProtobufTagBuilder firstTag = new ProtobufTagBuilder(10);
        firstTag.tag = 1;
        FieldDescriptor.Builder eventCountField = DescriptorFactory.nextField(firstTag, logEventKeyField, "eventCount");
        ProtobufTagBuilder secondTag = new ProtobufTagBuilder(10);
        secondTag.tag = 2;
        FieldDescriptor.Builder durationStatsField = DescriptorFactory.nextField(secondTag, eventCountField, "inferenceDurationStats");
        ProtobufTagBuilder thirdTag = new ProtobufTagBuilder(10);
        thirdTag.tag = 3;
        // lastField takes no field name because inferenceDurationStats is the last field in the
        // chain.
        DescriptorFactory.lastField(thirdTag, durationStatsField);
    }

    @Override
    public final void encode(Object value, Object context) {
        OutlinedCalls.checkNotNull(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

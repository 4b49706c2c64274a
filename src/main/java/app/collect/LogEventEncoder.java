package app.collect;

import com.google.android.gms.internal.measurement.z0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import dialog.DialogBuilder;
import descriptors.DescriptorFactory;
import com.google.firebase.encoders.FieldDescriptor;

public final class LogEventEncoder implements ObjectEncoder {
    /**
     * A single shared instance.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Descriptors are chained in order: logEventKey, eventCount, inferenceDurationStats. Each
        // builder's index (1, 2, 3) is set before the builder is passed on.
        FieldDescriptor.Builder logEventKeyField = FieldDescriptor.builder("logEventKey");
        DialogBuilder firstTag = new DialogBuilder(10);
        firstTag.index = 1;
        FieldDescriptor.Builder eventCountField = DescriptorFactory.appendField(firstTag, logEventKeyField, "eventCount");
        DialogBuilder secondTag = new DialogBuilder(10);
        secondTag.index = 2;
        FieldDescriptor.Builder durationStatsField = DescriptorFactory.appendField(secondTag, eventCountField, "inferenceDurationStats");
        DialogBuilder thirdTag = new DialogBuilder(10);
        thirdTag.index = 3;
        DescriptorFactory.finishField(thirdTag, durationStatsField);
    }

    @Override
    public final void encode(Object value, Object context) {
        z0_2.w(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

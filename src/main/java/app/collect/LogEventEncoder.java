package app.collect;

import androidx.camera.core.impl.M0_2;
import com.google.android.gms.internal.measurement.z0_2;
import encoders.ObjectEncoder;
import encoders.EncoderContext;
import dialog.DialogBuilder;
import descriptors.DescriptorFactory;
import encoders.FieldDescriptor;

public final class LogEventEncoder implements ObjectEncoder {
    /**
     * A single shared instance.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // Descriptors are chained in order: logEventKey, eventCount, inferenceDurationStats. Each
        // builder's index (1, 2, 3) is set before the builder is passed on.
        M0_2 logEventKeyField = FieldDescriptor.forName("logEventKey");
        DialogBuilder firstTag = new DialogBuilder(10);
        firstTag.index = 1;
        M0_2 eventCountField = DescriptorFactory.appendField(firstTag, logEventKeyField, "eventCount");
        DialogBuilder secondTag = new DialogBuilder(10);
        secondTag.index = 2;
        M0_2 durationStatsField = DescriptorFactory.appendField(secondTag, eventCountField, "inferenceDurationStats");
        DialogBuilder thirdTag = new DialogBuilder(10);
        thirdTag.index = 3;
        DescriptorFactory.finishField(thirdTag, durationStatsField);
    }

    @Override
    public final void encode(Object value, Object context) {
        z0_2.w(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

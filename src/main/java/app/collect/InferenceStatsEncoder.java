package app.collect;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoder implements V5.d_2 {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // Descriptors are built in a chain, each from the previously built one. Each builder
        // carries the next tag, 1 to 3. Keep this order and the tag sequence when adding fields.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        j.DialogBuilder dialogBuilder = new j.DialogBuilder(10);
        dialogBuilder.b = 1;
        FieldDescriptor.Builder eventCount = A3.DescriptorFactory.e(dialogBuilder, logEventKey, "eventCount");
        j.DialogBuilder dialogBuilder2 = new j.DialogBuilder(10);
        dialogBuilder2.b = 2;
        FieldDescriptor.Builder inferenceDurationStats = A3.DescriptorFactory.e(dialogBuilder2, eventCount, "inferenceDurationStats");
        j.DialogBuilder dialogBuilder3 = new j.DialogBuilder(10);
        dialogBuilder3.b = 3;
        A3.DescriptorFactory.x(dialogBuilder3, inferenceDurationStats);
    }

    @Override
    public final void a(Object event, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

package app.collect;

public final class InferenceStatsEncoder implements V5.ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // Descriptors are built in a chain, each from the previously built one. Each builder
        // carries the next tag, 1 to 3. Keep this order and the tag sequence when adding fields.
        androidx.camera.core.impl.M0_2 logEventKey = V5.FieldDescriptor.a("logEventKey");
        j.DialogBuilder dialogBuilder = new j.DialogBuilder(10);
        dialogBuilder.b = 1;
        androidx.camera.core.impl.M0_2 eventCount = A3.DescriptorFactory.e(dialogBuilder, logEventKey, "eventCount");
        j.DialogBuilder dialogBuilder2 = new j.DialogBuilder(10);
        dialogBuilder2.b = 2;
        androidx.camera.core.impl.M0_2 inferenceDurationStats = A3.DescriptorFactory.e(dialogBuilder2, eventCount, "inferenceDurationStats");
        j.DialogBuilder dialogBuilder3 = new j.DialogBuilder(10);
        dialogBuilder3.b = 3;
        A3.DescriptorFactory.x(dialogBuilder3, inferenceDurationStats);
    }

    @Override
    public final void a(Object event, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(event);
        V5.EncoderContext objectEncoderContext = (V5.EncoderContext) context;
        throw null;
    }
}

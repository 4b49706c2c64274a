package app.telemetry;

import V5.c_2;
import V5.d_2;
import V5.e_2;
import descriptors.DescriptorFactory;
import dialog.DialogBuilder;

/**
 * One shared instance for event count records: logEventKey, eventCount and inferenceDurationStats.
 */
public final class EventCountEncoder implements d_2 {
    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    static {
        androidx.camera.core.impl.M0_2 builder = c_2.a("logEventKey");
        DialogBuilder d = new DialogBuilder(11);
        d.tag = 1;
        androidx.camera.core.impl.M0_2 builder2 = DescriptorFactory.nextField(d, builder, "eventCount");
        DialogBuilder d2 = new DialogBuilder(11);
        d2.tag = 2;
        androidx.camera.core.impl.M0_2 builder3 = DescriptorFactory.nextField(d2, builder2, "inferenceDurationStats");
        DialogBuilder d3 = new DialogBuilder(11);
        d3.tag = 3;
        DescriptorFactory.lastField(d3, builder3);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        e_2 encoderContext = (e_2) context;
        throw null;
    }
}

package app.telemetry;

import V5.c_2;
import V5.d_2;
import V5.e_2;
import descriptors.DescriptorFactory;
import dialog.DialogBuilder;

/**
 * One shared instance for request stats: durationMs, handledErrors, partiallyHandledErrors,
 * unhandledErrors and httpResponseCode.
 */
public final class RequestStatsEncoder implements d_2 {
    public static final RequestStatsEncoder INSTANCE = new RequestStatsEncoder();

    static {
        androidx.camera.core.impl.M0_2 builder = c_2.a("durationMs");
        DialogBuilder d = new DialogBuilder(11);
        d.tag = 1;
        androidx.camera.core.impl.M0_2 builder2 = DescriptorFactory.nextField(d, builder, "handledErrors");
        DialogBuilder d2 = new DialogBuilder(11);
        d2.tag = 2;
        androidx.camera.core.impl.M0_2 builder3 = DescriptorFactory.nextField(d2, builder2, "partiallyHandledErrors");
        DialogBuilder d3 = new DialogBuilder(11);
        d3.tag = 3;
        androidx.camera.core.impl.M0_2 builder4 = DescriptorFactory.nextField(d3, builder3, "unhandledErrors");
        DialogBuilder d4 = new DialogBuilder(11);
        d4.tag = 4;
        androidx.camera.core.impl.M0_2 builder5 = DescriptorFactory.nextField(d4, builder4, "httpResponseCode");
        DialogBuilder d5 = new DialogBuilder(11);
        d5.tag = 5;
        DescriptorFactory.lastField(d5, builder5);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        e_2 encoderContext = (e_2) context;
        throw null;
    }
}

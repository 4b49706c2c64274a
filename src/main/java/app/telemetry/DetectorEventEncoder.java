package app.telemetry;

import V5.c_2;
import V5.d_2;
import V5.e_2;
import descriptors.DescriptorFactory;
import dialog.DialogBuilder;

/**
 * One shared instance for detector events, which carry four fields: errorCode, isColdCall,
 * imageInfo and detectorOptions.
 */
public final class DetectorEventEncoder implements d_2 {
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    static {
        androidx.camera.core.impl.M0_2 builder = c_2.a("errorCode");
        DialogBuilder d = new DialogBuilder(11);
        d.tag = 1;
        androidx.camera.core.impl.M0_2 builder2 = DescriptorFactory.nextField(d, builder, "isColdCall");
        DialogBuilder d2 = new DialogBuilder(11);
        d2.tag = 2;
        androidx.camera.core.impl.M0_2 builder3 = DescriptorFactory.nextField(d2, builder2, "imageInfo");
        DialogBuilder d3 = new DialogBuilder(11);
        d3.tag = 3;
        androidx.camera.core.impl.M0_2 builder4 = DescriptorFactory.nextField(d3, builder3, "detectorOptions");
        DialogBuilder d4 = new DialogBuilder(11);
        d4.tag = 4;
        DescriptorFactory.lastField(d4, builder4);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        e_2 encoderContext = (e_2) context;
        throw null;
    }
}

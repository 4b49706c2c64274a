package app.telemetry;

import V5.c_2;
import V5.d_2;
import V5.e_2;
import descriptors.DescriptorFactory;
import dialog.DialogBuilder;

/**
 * One shared instance for model info records, which carry nine fields: name, version, source, uri,
 * hash, modelType, size, hasLabelMap and isManifestModel.
 */
public final class ModelInfoEncoder implements d_2 {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        androidx.camera.core.impl.M0_2 builder = c_2.a("name");
        DialogBuilder d = new DialogBuilder(11);
        d.tag = 1;
        androidx.camera.core.impl.M0_2 builder2 = DescriptorFactory.nextField(d, builder, "version");
        DialogBuilder d2 = new DialogBuilder(11);
        d2.tag = 2;
        androidx.camera.core.impl.M0_2 builder3 = DescriptorFactory.nextField(d2, builder2, "source");
        DialogBuilder d3 = new DialogBuilder(11);
        d3.tag = 3;
        androidx.camera.core.impl.M0_2 builder4 = DescriptorFactory.nextField(d3, builder3, "uri");
        DialogBuilder d4 = new DialogBuilder(11);
        d4.tag = 4;
        androidx.camera.core.impl.M0_2 builder5 = DescriptorFactory.nextField(d4, builder4, "hash");
        DialogBuilder d5 = new DialogBuilder(11);
        d5.tag = 5;
        androidx.camera.core.impl.M0_2 builder6 = DescriptorFactory.nextField(d5, builder5, "modelType");
        DialogBuilder d6 = new DialogBuilder(11);
        d6.tag = 6;
        androidx.camera.core.impl.M0_2 builder7 = DescriptorFactory.nextField(d6, builder6, "size");
        DialogBuilder d7 = new DialogBuilder(11);
        d7.tag = 7;
        androidx.camera.core.impl.M0_2 builder8 = DescriptorFactory.nextField(d7, builder7, "hasLabelMap");
        DialogBuilder d8 = new DialogBuilder(11);
        d8.tag = 8;
        androidx.camera.core.impl.M0_2 builder9 = DescriptorFactory.nextField(d8, builder8, "isManifestModel");
        DialogBuilder d9 = new DialogBuilder(11);
        d9.tag = 9;
        DescriptorFactory.lastField(d9, builder9);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        e_2 encoderContext = (e_2) context;
        throw null;
    }
}

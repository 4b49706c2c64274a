package app.telemetry;

import V5.c_2;
import V5.d_2;
import V5.e_2;
import descriptors.DescriptorFactory;
import dialog.DialogBuilder;

/**
 * One shared instance for a record with the single field modelLanguage.
 */
public final class ModelLanguageEncoder implements d_2 {
    public static final ModelLanguageEncoder INSTANCE = new ModelLanguageEncoder();

    static {
        androidx.camera.core.impl.M0_2 builder = c_2.a("modelLanguage");
        DialogBuilder d = new DialogBuilder(11);
        d.tag = 1;
        DescriptorFactory.lastField(d, builder);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        e_2 encoderContext = (e_2) context;
        throw null;
    }
}

package app.collect;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TextEnhancementEncoder implements V5.d_2 {

    public static final TextEnhancementEncoder INSTANCE = new TextEnhancementEncoder();

    static {
        // Built as a chain: each descriptor call takes the one before it. The builders carry tags
        // 1, 2 and 3 in order, so any new field must take the next tag after the last one.
        FieldDescriptor.Builder textEnhancementParam = FieldDescriptor.builder("textEnhancementParam");
        j.DialogBuilder dialogBuilder = new j.DialogBuilder(10);
        dialogBuilder.b = 1;
        FieldDescriptor.Builder autoWhiteBalanceEnabled = A3.DescriptorFactory.e(dialogBuilder, textEnhancementParam, "autoWhiteBalanceEnabled");
        j.DialogBuilder dialogBuilder2 = new j.DialogBuilder(10);
        dialogBuilder2.b = 2;
        FieldDescriptor.Builder lightnessEnhancementParam = A3.DescriptorFactory.e(dialogBuilder2, autoWhiteBalanceEnabled, "lightnessEnhancementParam");
        j.DialogBuilder dialogBuilder3 = new j.DialogBuilder(10);
        dialogBuilder3.b = 3;
        A3.DescriptorFactory.x(dialogBuilder3, lightnessEnhancementParam);
    }

    @Override
    public final void a(Object event, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

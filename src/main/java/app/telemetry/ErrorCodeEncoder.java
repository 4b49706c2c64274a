package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import V5.d_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class ErrorCodeEncoder implements d_2 {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder d = new ProtobufTagBuilder(11);
        d.tag = 1;
        DescriptorFactory.lastField(d, builder);
    }

    @Override
    public final void a(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

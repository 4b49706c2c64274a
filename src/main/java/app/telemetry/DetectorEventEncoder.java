package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

/**
 * One shared instance for detector events, which carry four fields: errorCode, isColdCall,
 * imageInfo and detectorOptions.
 */
public final class DetectorEventEncoder implements ObjectEncoder {
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder d = new ProtobufTagBuilder(11);
        d.tag = 1;
        FieldDescriptor.Builder builder2 = DescriptorFactory.nextField(d, builder, "isColdCall");
        ProtobufTagBuilder d2 = new ProtobufTagBuilder(11);
        d2.tag = 2;
        FieldDescriptor.Builder builder3 = DescriptorFactory.nextField(d2, builder2, "imageInfo");
        ProtobufTagBuilder d3 = new ProtobufTagBuilder(11);
        d3.tag = 3;
        FieldDescriptor.Builder builder4 = DescriptorFactory.nextField(d3, builder3, "detectorOptions");
        ProtobufTagBuilder d4 = new ProtobufTagBuilder(11);
        d4.tag = 4;
        DescriptorFactory.lastField(d4, builder4);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

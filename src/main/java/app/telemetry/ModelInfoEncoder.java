package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

/**
 * One shared instance for model info records, which carry nine fields: name, version, source, uri,
 * hash, modelType, size, hasLabelMap and isManifestModel.
 */
public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        ProtobufTagBuilder d = new ProtobufTagBuilder(11);
        d.tag = 1;
        FieldDescriptor.Builder builder2 = DescriptorFactory.nextField(d, builder, "version");
        ProtobufTagBuilder d2 = new ProtobufTagBuilder(11);
        d2.tag = 2;
        FieldDescriptor.Builder builder3 = DescriptorFactory.nextField(d2, builder2, "source");
        ProtobufTagBuilder d3 = new ProtobufTagBuilder(11);
        d3.tag = 3;
        FieldDescriptor.Builder builder4 = DescriptorFactory.nextField(d3, builder3, "uri");
        ProtobufTagBuilder d4 = new ProtobufTagBuilder(11);
        d4.tag = 4;
        FieldDescriptor.Builder builder5 = DescriptorFactory.nextField(d4, builder4, "hash");
        ProtobufTagBuilder d5 = new ProtobufTagBuilder(11);
        d5.tag = 5;
        FieldDescriptor.Builder builder6 = DescriptorFactory.nextField(d5, builder5, "modelType");
        ProtobufTagBuilder d6 = new ProtobufTagBuilder(11);
        d6.tag = 6;
        FieldDescriptor.Builder builder7 = DescriptorFactory.nextField(d6, builder6, "size");
        ProtobufTagBuilder d7 = new ProtobufTagBuilder(11);
        d7.tag = 7;
        FieldDescriptor.Builder builder8 = DescriptorFactory.nextField(d7, builder7, "hasLabelMap");
        ProtobufTagBuilder d8 = new ProtobufTagBuilder(11);
        d8.tag = 8;
        FieldDescriptor.Builder builder9 = DescriptorFactory.nextField(d8, builder8, "isManifestModel");
        ProtobufTagBuilder d9 = new ProtobufTagBuilder(11);
        d9.tag = 9;
        DescriptorFactory.lastField(d9, builder9);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

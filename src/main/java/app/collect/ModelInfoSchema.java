package app.collect;

import androidx.camera.core.impl.M0_2;
import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Shared encoder for model information, declaring four fields.
 */
public final class ModelInfoSchema implements ObjectEncoder {
    public static final ModelInfoSchema INSTANCE = new ModelInfoSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: name 1, type 2, version 3, featureLevel 4. Each tag is numbered
        // before it is passed with its field's builder, and finish closes the last field.
        M0_2 nameBuilder = FieldDescriptor.builder("name");
        DialogBuilder nameTag = new DialogBuilder(10);
        nameTag.value = 1;
        M0_2 typeBuilder = DescriptorFactory.chain(nameTag, nameBuilder, "type");
        DialogBuilder typeTag = new DialogBuilder(10);
        typeTag.value = 2;
        M0_2 versionBuilder = DescriptorFactory.chain(typeTag, typeBuilder, "version");
        DialogBuilder versionTag = new DialogBuilder(10);
        versionTag.value = 3;
        M0_2 featureLevelBuilder = DescriptorFactory.chain(versionTag, versionBuilder, "featureLevel");
        DialogBuilder featureLevelTag = new DialogBuilder(10);
        featureLevelTag.value = 4;
        DescriptorFactory.finish(featureLevelTag, featureLevelBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.z0_2.w(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

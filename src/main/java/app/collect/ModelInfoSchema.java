package app.collect;

import descriptors.DescriptorFactory;
import dialogs.DialogBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder for model information, declaring four fields.
 */
public final class ModelInfoSchema implements ObjectEncoder {
    public static final ModelInfoSchema INSTANCE = new ModelInfoSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: name 1, type 2, version 3, featureLevel 4. Each tag is numbered
        // before it is passed with its field's builder, and finish closes the last field.
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        DialogBuilder nameTag = new DialogBuilder(10);
        nameTag.value = 1;
        FieldDescriptor.Builder typeBuilder = DescriptorFactory.chain(nameTag, nameBuilder, "type");
        DialogBuilder typeTag = new DialogBuilder(10);
        typeTag.value = 2;
        FieldDescriptor.Builder versionBuilder = DescriptorFactory.chain(typeTag, typeBuilder, "version");
        DialogBuilder versionTag = new DialogBuilder(10);
        versionTag.value = 3;
        FieldDescriptor.Builder featureLevelBuilder = DescriptorFactory.chain(versionTag, versionBuilder, "featureLevel");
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

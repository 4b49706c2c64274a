/*
 * Declares the encoding layout for a model description with four tagged fields, whose descriptors
 * the static initializer builds once when the class is first loaded. Encoding goes through the
 * shared INSTANCE, and encode receives the value together with a context that must be an
 * ObjectEncoderContext.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelInfoSchema implements ObjectEncoder {
    /**
     * One shared encoder is enough because the class holds no instance fields, so every caller can
     * use the same object.
     */
    public static final ModelInfoSchema INSTANCE = new ModelInfoSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: name 1, type 2, version 3, featureLevel 4. Each tag is numbered
        // before it is passed with its field's builder, and lastField closes the last field.
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        // Each field gets its own new tag builder, so setting one field's number never changes
        // another's.
        ProtobufTagBuilder nameTag = new ProtobufTagBuilder(10);
        nameTag.tag = 1;
        FieldDescriptor.Builder typeBuilder = DescriptorFactory.nextField(nameTag, nameBuilder, "type");
        ProtobufTagBuilder typeTag = new ProtobufTagBuilder(10);
        typeTag.tag = 2;
        FieldDescriptor.Builder versionBuilder = DescriptorFactory.nextField(typeTag, typeBuilder, "version");
        ProtobufTagBuilder versionTag = new ProtobufTagBuilder(10);
        versionTag.tag = 3;
        FieldDescriptor.Builder featureLevelBuilder = DescriptorFactory.nextField(versionTag, versionBuilder, "featureLevel");
        ProtobufTagBuilder featureLevelTag = new ProtobufTagBuilder(10);
        featureLevelTag.tag = 4;
        DescriptorFactory.lastField(featureLevelTag, featureLevelBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // A context of any other type throws ClassCastException here.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

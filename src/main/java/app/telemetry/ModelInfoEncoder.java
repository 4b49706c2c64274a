/*
 * Describes a nine-field record for a Firebase ObjectEncoder: name, version, source, uri, hash,
 * modelType, size, hasLabelMap and isManifestModel, tagged 1 through 9 in that order. The static
 * block builds the descriptors as a chain. Each DescriptorFactory.nextField call takes the
 * previous field's tag and builder and returns the next field's builder, and lastField closes the
 * chain. INSTANCE is the one shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * Stateless, so a single instance serves every caller.
     */
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        FieldDescriptor.Builder nameField = FieldDescriptor.builder("name");
        ProtobufTagBuilder nameTag = new ProtobufTagBuilder(11);
        nameTag.tag = 1;
        // Tag numbers are unique and follow declaration order, so a name's position in the chain
        // gives its number: hash, fifth, gets 5.
        FieldDescriptor.Builder versionField = DescriptorFactory.nextField(nameTag, nameField, "version");
        ProtobufTagBuilder versionTag = new ProtobufTagBuilder(11);
        versionTag.tag = 2;
        FieldDescriptor.Builder sourceField = DescriptorFactory.nextField(versionTag, versionField, "source");
        ProtobufTagBuilder sourceTag = new ProtobufTagBuilder(11);
        sourceTag.tag = 3;
        FieldDescriptor.Builder uriField = DescriptorFactory.nextField(sourceTag, sourceField, "uri");
        ProtobufTagBuilder uriTag = new ProtobufTagBuilder(11);
        uriTag.tag = 4;
        FieldDescriptor.Builder hashField = DescriptorFactory.nextField(uriTag, uriField, "hash");
        ProtobufTagBuilder hashTag = new ProtobufTagBuilder(11);
        hashTag.tag = 5;
        FieldDescriptor.Builder modelTypeField = DescriptorFactory.nextField(hashTag, hashField, "modelType");
        ProtobufTagBuilder modelTypeTag = new ProtobufTagBuilder(11);
        modelTypeTag.tag = 6;
        FieldDescriptor.Builder sizeField = DescriptorFactory.nextField(modelTypeTag, modelTypeField, "size");
        ProtobufTagBuilder sizeTag = new ProtobufTagBuilder(11);
        sizeTag.tag = 7;
        FieldDescriptor.Builder hasLabelMapField = DescriptorFactory.nextField(sizeTag, sizeField, "hasLabelMap");
        ProtobufTagBuilder hasLabelMapTag = new ProtobufTagBuilder(11);
        hasLabelMapTag.tag = 8;
        FieldDescriptor.Builder isManifestModelField = DescriptorFactory.nextField(hasLabelMapTag, hasLabelMapField, "isManifestModel");
        ProtobufTagBuilder isManifestModelTag = new ProtobufTagBuilder(11);
        isManifestModelTag.tag = 9;
        // isManifestModel, tag 9, ends the chain through lastField.
        DescriptorFactory.lastField(isManifestModelTag, isManifestModelField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // The raw interface makes context an Object, so it is cast here.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

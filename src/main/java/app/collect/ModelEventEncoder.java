/*
 * Provides a single shared INSTANCE, and when the class loads it chains field descriptors for
 * modelType, isSuccessful and modelName with tags 1, 2 and 3, each builder tagged before it is
 * handed on. DescriptorFactory.nextField links each builder to the next named field, and lastField
 * closes the chain. encode first requires a non-null value.
 */
package app.collect;

import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import dialog.ProtobufTagBuilder;
import descriptors.DescriptorFactory;
import com.google.firebase.encoders.FieldDescriptor;

public final class ModelEventEncoder implements ObjectEncoder {
    public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

    static {
        // Descriptors are chained in order: modelType, isSuccessful, modelName. Each builder's
        // tag (1, 2, 3) is set before the builder is passed on.
        FieldDescriptor.Builder modelTypeField = FieldDescriptor.builder("modelType");
        ProtobufTagBuilder firstTag = new ProtobufTagBuilder(10);
        firstTag.tag = 1;
        FieldDescriptor.Builder isSuccessfulField = DescriptorFactory.nextField(firstTag, modelTypeField, "isSuccessful");
        ProtobufTagBuilder secondTag = new ProtobufTagBuilder(10);
        secondTag.tag = 2;
        FieldDescriptor.Builder modelNameField = DescriptorFactory.nextField(secondTag, isSuccessfulField, "modelName");
        ProtobufTagBuilder thirdTag = new ProtobufTagBuilder(10);
        thirdTag.tag = 3;
        // lastField takes no field name because modelName is the last field in the chain.
        DescriptorFactory.lastField(thirdTag, modelNameField);
    }

    @Override
    public final void encode(Object value, Object context) {
        OutlinedCalls.checkNotNull(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

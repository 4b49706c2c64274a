package app.collect;

import com.google.android.gms.internal.measurement.z0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import dialog.DialogBuilder;
import descriptors.DescriptorFactory;
import com.google.firebase.encoders.FieldDescriptor;

public final class ModelEventEncoder implements ObjectEncoder {
    /**
     * A single shared instance.
     */
    public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

    static {
        // Descriptors are chained in order: modelType, isSuccessful, modelName. Each builder's
        // index (1, 2, 3) is set before the builder is passed on.
        FieldDescriptor.Builder modelTypeField = FieldDescriptor.builder("modelType");
        DialogBuilder firstTag = new DialogBuilder(10);
        firstTag.index = 1;
        FieldDescriptor.Builder isSuccessfulField = DescriptorFactory.appendField(firstTag, modelTypeField, "isSuccessful");
        DialogBuilder secondTag = new DialogBuilder(10);
        secondTag.index = 2;
        FieldDescriptor.Builder modelNameField = DescriptorFactory.appendField(secondTag, isSuccessfulField, "modelName");
        DialogBuilder thirdTag = new DialogBuilder(10);
        thirdTag.index = 3;
        DescriptorFactory.finishField(thirdTag, modelNameField);
    }

    @Override
    public final void encode(Object value, Object context) {
        z0_2.w(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

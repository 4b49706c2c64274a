package app.collect;

import androidx.camera.core.impl.M0_2;
import com.google.android.gms.internal.measurement.z0_2;
import encoders.ObjectEncoder;
import encoders.EncoderContext;
import dialog.DialogBuilder;
import descriptors.DescriptorFactory;
import encoders.FieldDescriptor;

public final class ModelEventEncoder implements ObjectEncoder {
    /**
     * A single shared instance.
     */
    public static final ModelEventEncoder INSTANCE = new ModelEventEncoder();

    static {
        // Descriptors are chained in order: modelType, isSuccessful, modelName. Each builder's
        // index (1, 2, 3) is set before the builder is passed on.
        M0_2 modelTypeField = FieldDescriptor.forName("modelType");
        DialogBuilder firstTag = new DialogBuilder(10);
        firstTag.index = 1;
        M0_2 isSuccessfulField = DescriptorFactory.appendField(firstTag, modelTypeField, "isSuccessful");
        DialogBuilder secondTag = new DialogBuilder(10);
        secondTag.index = 2;
        M0_2 modelNameField = DescriptorFactory.appendField(secondTag, isSuccessfulField, "modelName");
        DialogBuilder thirdTag = new DialogBuilder(10);
        thirdTag.index = 3;
        DescriptorFactory.finishField(thirdTag, modelNameField);
    }

    @Override
    public final void encode(Object value, Object context) {
        z0_2.w(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

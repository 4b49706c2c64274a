/*
 * Lays out five fields for a Firebase ObjectEncoder: errorCode, hasResult, isColdCall, imageInfo
 * and recognizerOptions, numbered 1 to 5 in that order. The static block runs once when the class
 * initializes and chains them through DescriptorFactory. Each nextField call links one tagged
 * field to the next name, and lastField closes the chain. INSTANCE is the shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class RecognitionEncoder implements ObjectEncoder {
    public static final RecognitionEncoder INSTANCE = new RecognitionEncoder();

    static {
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(11);
        errorCodeTag.tag = 1;
        // Numbers are set by literal, one per field and never repeated; imageInfo sits fourth and
        // gets 4.
        FieldDescriptor.Builder hasResultField = DescriptorFactory.nextField(errorCodeTag, errorCodeField, "hasResult");
        ProtobufTagBuilder hasResultTag = new ProtobufTagBuilder(11);
        hasResultTag.tag = 2;
        FieldDescriptor.Builder isColdCallField = DescriptorFactory.nextField(hasResultTag, hasResultField, "isColdCall");
        ProtobufTagBuilder isColdCallTag = new ProtobufTagBuilder(11);
        isColdCallTag.tag = 3;
        FieldDescriptor.Builder imageInfoField = DescriptorFactory.nextField(isColdCallTag, isColdCallField, "imageInfo");
        ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder(11);
        imageInfoTag.tag = 4;
        FieldDescriptor.Builder recognizerOptionsField = DescriptorFactory.nextField(imageInfoTag, imageInfoField, "recognizerOptions");
        ProtobufTagBuilder recognizerOptionsTag = new ProtobufTagBuilder(11);
        recognizerOptionsTag.tag = 5;
        DescriptorFactory.lastField(recognizerOptionsTag, recognizerOptionsField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        // obj goes to checkNotNull before context is cast to ObjectEncoderContext.
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

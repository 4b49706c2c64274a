/*
 * Declares five fields for a Firebase ObjectEncoder: durationMs, handledErrors,
 * partiallyHandledErrors, unhandledErrors and httpResponseCode, tagged 1 through 5 in that order.
 * A static block builds the chain once at class initialization, passing each tagged field with the
 * next name to DescriptorFactory.nextField and the last one to lastField. INSTANCE is the one
 * shared encoder, as the class holds no instance state.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class RequestStatsEncoder implements ObjectEncoder {
    public static final RequestStatsEncoder INSTANCE = new RequestStatsEncoder();

    static {
        FieldDescriptor.Builder durationMsField = FieldDescriptor.builder("durationMs");
        ProtobufTagBuilder durationMsTag = new ProtobufTagBuilder(11);
        durationMsTag.tag = 1;
        FieldDescriptor.Builder handledErrorsField = DescriptorFactory.nextField(durationMsTag, durationMsField, "handledErrors");
        ProtobufTagBuilder handledErrorsTag = new ProtobufTagBuilder(11);
        handledErrorsTag.tag = 2;
        // Tag order tracks name order: partiallyHandledErrors is third and gets 3, so the three
        // error fields take 2, 3 and 4.
        FieldDescriptor.Builder partiallyHandledErrorsField = DescriptorFactory.nextField(handledErrorsTag, handledErrorsField, "partiallyHandledErrors");
        ProtobufTagBuilder partiallyHandledErrorsTag = new ProtobufTagBuilder(11);
        partiallyHandledErrorsTag.tag = 3;
        FieldDescriptor.Builder unhandledErrorsField = DescriptorFactory.nextField(partiallyHandledErrorsTag, partiallyHandledErrorsField, "unhandledErrors");
        ProtobufTagBuilder unhandledErrorsTag = new ProtobufTagBuilder(11);
        unhandledErrorsTag.tag = 4;
        FieldDescriptor.Builder httpResponseCodeField = DescriptorFactory.nextField(unhandledErrorsTag, unhandledErrorsField, "httpResponseCode");
        ProtobufTagBuilder httpResponseCodeTag = new ProtobufTagBuilder(11);
        httpResponseCodeTag.tag = 5;
        DescriptorFactory.lastField(httpResponseCodeTag, httpResponseCodeField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // The raw ObjectEncoder leaves context typed as Object, hence this cast.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

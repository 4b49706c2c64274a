/*
 * Defines a two-field layout for a Firebase ObjectEncoder, eventType with tag 1 then errorCode
 * with tag 2, identical field for field to EventErrorCodeEncoder. The static block builds it once
 * when the class initializes, and INSTANCE is the shared encoder.
 */
package app.telemetry;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;

public final class EventTypeEncoder implements ObjectEncoder {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    static {
        FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
        ProtobufTagBuilder eventTypeTag = new ProtobufTagBuilder(11);
        eventTypeTag.tag = 1;
        // errorCode is the last name, so its pair goes to lastField rather than another nextField.
        FieldDescriptor.Builder errorCodeField = DescriptorFactory.nextField(eventTypeTag, eventTypeField, "errorCode");
        ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder(11);
        errorCodeTag.tag = 2;
        DescriptorFactory.lastField(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

/*
 * Holds a singleton ObjectEncoder whose static initializer chains descriptors for eventType and
 * errorCode. The fields and tags are the same as in EventTypeErrorCodeEncoder.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.OutlinedCalls;

public final class EventTypeErrorCodeEncoderCopy implements ObjectEncoder {
  public static final EventTypeErrorCodeEncoderCopy INSTANCE = new EventTypeErrorCodeEncoderCopy();

  static {
    // nextField takes tag 1 with the eventType builder and returns the errorCode builder.
    // lastField then ends the chain with tag 2.
    FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
    ProtobufTagBuilder firstTag = new ProtobufTagBuilder(10);
    firstTag.tag = 1;
    FieldDescriptor.Builder errorCodeField = DescriptorFactory.nextField(firstTag, eventTypeField, "errorCode");
    ProtobufTagBuilder secondTag = new ProtobufTagBuilder(10);
    secondTag.tag = 2;
    DescriptorFactory.lastField(secondTag, errorCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    OutlinedCalls.checkNotNull(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

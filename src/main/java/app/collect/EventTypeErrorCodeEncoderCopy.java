package app.collect;

import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains two fields, eventType then errorCode, with tag ids 1
 * and 2 assigned in that order.
 */
public final class EventTypeErrorCodeEncoderCopy implements ObjectEncoder {
  public static final EventTypeErrorCodeEncoderCopy INSTANCE = new EventTypeErrorCodeEncoderCopy();

  static {
    FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    FieldDescriptor.Builder errorCodeField = DescriptorFactory.next(firstTag, eventTypeField, "errorCode");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    DescriptorFactory.last(secondTag, errorCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

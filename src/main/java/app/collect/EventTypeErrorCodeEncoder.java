package app.collect;

import androidx.camera.core.impl.M0_2;
import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains two fields, eventType then errorCode, with tag ids 1
 * and 2 assigned in that order.
 */
public final class EventTypeErrorCodeEncoder implements ObjectEncoder {
  public static final EventTypeErrorCodeEncoder INSTANCE = new EventTypeErrorCodeEncoder();

  static {
    M0_2 eventTypeField = FieldDescriptor.of("eventType");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    M0_2 errorCodeField = DescriptorFactory.next(firstTag, eventTypeField, "errorCode");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    DescriptorFactory.last(secondTag, errorCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}

package app.collect;

import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains inferenceCommonLogEvent, options and imageInfo with
 * tag ids 1, 2 and 3 in that order.
 */
public final class InferenceCommonLogEventEncoderCopy implements ObjectEncoder {
  public static final InferenceCommonLogEventEncoderCopy INSTANCE = new InferenceCommonLogEventEncoderCopy();

  static {
    FieldDescriptor.Builder inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    FieldDescriptor.Builder optionsField = DescriptorFactory.next(firstTag, inferenceCommonLogEventField, "options");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    FieldDescriptor.Builder imageInfoField = DescriptorFactory.next(secondTag, optionsField, "imageInfo");
    DialogBuilder thirdTag = new DialogBuilder(10);
    thirdTag.id = 3;
    DescriptorFactory.last(thirdTag, imageInfoField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

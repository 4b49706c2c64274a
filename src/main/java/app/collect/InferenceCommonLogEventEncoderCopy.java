package app.collect;

import androidx.camera.core.impl.M0_2;
import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains inferenceCommonLogEvent, options and imageInfo with
 * tag ids 1, 2 and 3 in that order.
 */
public final class InferenceCommonLogEventEncoderCopy implements ObjectEncoder {
  public static final InferenceCommonLogEventEncoderCopy INSTANCE = new InferenceCommonLogEventEncoderCopy();

  static {
    M0_2 inferenceCommonLogEventField = FieldDescriptor.of("inferenceCommonLogEvent");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    M0_2 optionsField = DescriptorFactory.next(firstTag, inferenceCommonLogEventField, "options");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    M0_2 imageInfoField = DescriptorFactory.next(secondTag, optionsField, "imageInfo");
    DialogBuilder thirdTag = new DialogBuilder(10);
    thirdTag.id = 3;
    DescriptorFactory.last(thirdTag, imageInfoField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}

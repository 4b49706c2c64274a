package app.collect;

import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains two fields, confidence then languageCode, carrying
 * tag ids 1 and 2 in that order.
 */
public final class ConfidenceLanguageEncoder implements ObjectEncoder {
  public static final ConfidenceLanguageEncoder INSTANCE = new ConfidenceLanguageEncoder();

  static {
    FieldDescriptor.Builder confidenceField = FieldDescriptor.builder("confidence");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    FieldDescriptor.Builder languageCodeField = DescriptorFactory.next(firstTag, confidenceField, "languageCode");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    DescriptorFactory.last(secondTag, languageCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

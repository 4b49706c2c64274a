package app.collect;

import androidx.camera.core.impl.M0_2;
import app.descriptors.DescriptorFactory;
import app.dialog.DialogBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import com.google.android.gms.internal.measurement.z0_2;

/**
 * Singleton encoder. The static block chains two fields, confidence then languageCode, carrying
 * tag ids 1 and 2 in that order.
 */
public final class ConfidenceLanguageEncoder implements ObjectEncoder {
  public static final ConfidenceLanguageEncoder INSTANCE = new ConfidenceLanguageEncoder();

  static {
    M0_2 confidenceField = FieldDescriptor.of("confidence");
    DialogBuilder firstTag = new DialogBuilder(10);
    firstTag.id = 1;
    M0_2 languageCodeField = DescriptorFactory.next(firstTag, confidenceField, "languageCode");
    DialogBuilder secondTag = new DialogBuilder(10);
    secondTag.id = 2;
    DescriptorFactory.last(secondTag, languageCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    z0_2.w(value);
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}

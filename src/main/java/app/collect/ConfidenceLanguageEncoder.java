/*
 * Holds a singleton ObjectEncoder whose static initializer builds descriptors for two fields,
 * confidence and languageCode, chaining each field builder through DescriptorFactory with its own
 * numbered tag.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.OutlinedCalls;

public final class ConfidenceLanguageEncoder implements ObjectEncoder {
  public static final ConfidenceLanguageEncoder INSTANCE = new ConfidenceLanguageEncoder();

  static {
    // Tag 1 is set before nextField receives it with the confidence builder, and tag 2 goes to
    // lastField with the languageCode builder, so the tag numbers follow field order.
    FieldDescriptor.Builder confidenceField = FieldDescriptor.builder("confidence");
    ProtobufTagBuilder firstTag = new ProtobufTagBuilder(10);
    firstTag.tag = 1;
    FieldDescriptor.Builder languageCodeField = DescriptorFactory.nextField(firstTag, confidenceField, "languageCode");
    ProtobufTagBuilder secondTag = new ProtobufTagBuilder(10);
    secondTag.tag = 2;
    DescriptorFactory.lastField(secondTag, languageCodeField);
  }

  @Override
  public final void encode(Object value, Object context) {
    OutlinedCalls.checkNotNull(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

/*
 * Holds a singleton ObjectEncoder whose static initializer chains descriptors for
 * inferenceCommonLogEvent, options and imageInfo. The fields and tags match
 * InferenceCommonLogEventEncoder.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.android.gms.internal.measurement.OutlinedCalls;

public final class InferenceCommonLogEventEncoderCopy implements ObjectEncoder {
  public static final InferenceCommonLogEventEncoderCopy INSTANCE = new InferenceCommonLogEventEncoderCopy();

  static {
    // Tags 1, 2 and 3 go to inferenceCommonLogEvent, options and imageInfo in that order. Each
    // builder is passed into the next DescriptorFactory call, and lastField ends the chain.
    FieldDescriptor.Builder inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
    ProtobufTagBuilder firstTag = new ProtobufTagBuilder(10);
    firstTag.tag = 1;
    FieldDescriptor.Builder optionsField = DescriptorFactory.nextField(firstTag, inferenceCommonLogEventField, "options");
    ProtobufTagBuilder secondTag = new ProtobufTagBuilder(10);
    secondTag.tag = 2;
    FieldDescriptor.Builder imageInfoField = DescriptorFactory.nextField(secondTag, optionsField, "imageInfo");
    ProtobufTagBuilder thirdTag = new ProtobufTagBuilder(10);
    thirdTag.tag = 3;
    DescriptorFactory.lastField(thirdTag, imageInfoField);
  }

  @Override
  public final void encode(Object value, Object context) {
    OutlinedCalls.checkNotNull(value);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

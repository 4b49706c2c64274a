/*
 * Serves as the encoder that ParcelFileDescriptorHelper.registerEncoders pairs with g1_2, shared
 * through the single INSTANCE. Loading the class runs the static block, which chains descriptors
 * for logEventKey, eventCount and inferenceDurationStats through DescriptorFactory, using tag
 * builders numbered 1, 2 and 3 in turn.
 */
package app.collect;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        dialog.ProtobufTagBuilder firstTag = new dialog.ProtobufTagBuilder(10);
        firstTag.tag = 1;
        // Each tag is set on its ProtobufTagBuilder before the call, and the builder returned here
        // is the one passed to the next call, so these steps must stay in this order.
        FieldDescriptor.Builder eventCount = descriptors.DescriptorFactory.nextField(firstTag, logEventKey, "eventCount");
        dialog.ProtobufTagBuilder secondTag = new dialog.ProtobufTagBuilder(10);
        secondTag.tag = 2;
        FieldDescriptor.Builder inferenceDurationStats = descriptors.DescriptorFactory.nextField(secondTag, eventCount, "inferenceDurationStats");
        dialog.ProtobufTagBuilder thirdTag = new dialog.ProtobufTagBuilder(10);
        thirdTag.tag = 3;
        descriptors.DescriptorFactory.lastField(thirdTag, inferenceDurationStats);
    }

    @Override
    public final void encode(Object event, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(event);
        // context must be an ObjectEncoderContext, or this cast throws ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

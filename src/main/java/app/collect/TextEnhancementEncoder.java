/*
 * Serves as the encoder that ParcelFileDescriptorHelper.registerEncoders pairs with d7_2, shared
 * through the single INSTANCE. Loading the class runs the static block, which chains descriptors
 * for textEnhancementParam, autoWhiteBalanceEnabled and lightnessEnhancementParam through
 * DescriptorFactory, using tag builders numbered 1, 2 and 3 in turn.
 */
package app.collect;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TextEnhancementEncoder implements ObjectEncoder {

    public static final TextEnhancementEncoder INSTANCE = new TextEnhancementEncoder();

    static {
        FieldDescriptor.Builder textEnhancementParam = FieldDescriptor.builder("textEnhancementParam");
        dialog.ProtobufTagBuilder firstTag = new dialog.ProtobufTagBuilder(10);
        firstTag.tag = 1;
        // Each tag is set before its builder is passed in, and the builder returned here feeds the
        // next nextField or lastField call, so these steps must run in this order.
        FieldDescriptor.Builder autoWhiteBalanceEnabled = descriptors.DescriptorFactory.nextField(firstTag, textEnhancementParam, "autoWhiteBalanceEnabled");
        dialog.ProtobufTagBuilder secondTag = new dialog.ProtobufTagBuilder(10);
        secondTag.tag = 2;
        FieldDescriptor.Builder lightnessEnhancementParam = descriptors.DescriptorFactory.nextField(secondTag, autoWhiteBalanceEnabled, "lightnessEnhancementParam");
        dialog.ProtobufTagBuilder thirdTag = new dialog.ProtobufTagBuilder(10);
        thirdTag.tag = 3;
        descriptors.DescriptorFactory.lastField(thirdTag, lightnessEnhancementParam);
    }

    @Override
    public final void encode(Object event, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(event);
        // The cast requires an ObjectEncoderContext; any other context throws ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

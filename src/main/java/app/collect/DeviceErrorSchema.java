/*
 * Declares the encoding layout for a record pairing device information with error information,
 * built once by the static initializer when the class loads. Encoding goes through the shared
 * INSTANCE, whose encode method takes the value and an encoder context.
 */
package app.collect;

import descriptors.DescriptorFactory;
import dialog.ProtobufTagBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DeviceErrorSchema implements ObjectEncoder {
    /**
     * A single shared encoder suffices because the class keeps no per-instance state.
     */
    public static final DeviceErrorSchema INSTANCE = new DeviceErrorSchema();

    // Field descriptors with their protobuf tags.
    static {
        // Fields in tag order: deviceInfos 1, errorInfo 2. The errorInfo tag is numbered before
        // lastField closes that last field.
        FieldDescriptor.Builder deviceInfosBuilder = FieldDescriptor.builder("deviceInfos");
        // A new tag builder per field keeps the two tag numbers independent of each other.
        ProtobufTagBuilder deviceInfosTag = new ProtobufTagBuilder(10);
        deviceInfosTag.tag = 1;
        FieldDescriptor.Builder errorInfoBuilder = DescriptorFactory.nextField(deviceInfosTag, deviceInfosBuilder, "errorInfo");
        ProtobufTagBuilder errorInfoTag = new ProtobufTagBuilder(10);
        errorInfoTag.tag = 2;
        DescriptorFactory.lastField(errorInfoTag, errorInfoBuilder);
    }

    @Override
    public final void encode(Object obj, Object context) {
        com.google.android.gms.internal.measurement.OutlinedCalls.checkNotNull(obj);
        // Any context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}

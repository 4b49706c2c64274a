/*
 * Chains Firebase encoder field descriptors: lastField attaches a @Protobuf tag as the builder's
 * property and builds the descriptor, and nextField does that for the current field, then starts a
 * builder for the named next one.
 */
package descriptors;

import com.google.firebase.encoders.FieldDescriptor;
import dialog.ProtobufTagBuilder;

/**
 * R8's outline of the encoders' descriptor chain: puts a field's @Protobuf tag on its builder,
 * builds the descriptor, and starts the next field.
 */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static FieldDescriptor.Builder nextField(ProtobufTagBuilder tag, FieldDescriptor.Builder builder, String next) {
        lastField(tag, builder);
        return FieldDescriptor.builder(next);
    }

    public static FieldDescriptor lastField(ProtobufTagBuilder tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(tag.build()).build();
    }
}

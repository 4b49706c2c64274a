package descriptors;

import com.google.firebase.encoders.FieldDescriptor;
import dialog.DialogBuilder;

/**
 * R8's outline of the encoders' descriptor chain: puts a field's @Protobuf tag on its builder,
 * builds the descriptor, and starts the next field. Its callers name the two steps differently
 * (nextField/chain/appendField and lastField/finish/finishField); A3 and app.descriptors hand on
 * here too.
 */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static FieldDescriptor.Builder nextField(DialogBuilder tag, FieldDescriptor.Builder builder, String next) {
        lastField(tag, builder);
        return FieldDescriptor.builder(next);
    }

    public static FieldDescriptor lastField(DialogBuilder tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(tag.build()).build();
    }

    public static FieldDescriptor.Builder chain(DialogBuilder tag, FieldDescriptor.Builder builder, String next) {
        return nextField(tag, builder, next);
    }

    public static FieldDescriptor finish(DialogBuilder tag, FieldDescriptor.Builder builder) {
        return lastField(tag, builder);
    }

    public static FieldDescriptor.Builder appendField(DialogBuilder tag, FieldDescriptor.Builder builder, String next) {
        return nextField(tag, builder, next);
    }

    public static FieldDescriptor finishField(DialogBuilder tag, FieldDescriptor.Builder builder) {
        return lastField(tag, builder);
    }
}

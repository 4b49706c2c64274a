package app.descriptors;

import com.google.firebase.encoders.FieldDescriptor;
import dialog.DialogBuilder;

/** descriptors.DescriptorFactory under the names (next, last) that its callers here use. */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static FieldDescriptor.Builder next(DialogBuilder tag, FieldDescriptor.Builder builder, String next) {
        return descriptors.DescriptorFactory.nextField(tag, builder, next);
    }

    public static FieldDescriptor last(DialogBuilder tag, FieldDescriptor.Builder builder) {
        return descriptors.DescriptorFactory.lastField(tag, builder);
    }
}

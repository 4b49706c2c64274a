package A3;

import com.google.firebase.encoders.FieldDescriptor;
import dialog.DialogBuilder;

/** descriptors.DescriptorFactory under the names (e, x) that its callers here use. */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static FieldDescriptor.Builder e(DialogBuilder tag, FieldDescriptor.Builder builder, String next) {
        return descriptors.DescriptorFactory.nextField(tag, builder, next);
    }

    public static FieldDescriptor x(DialogBuilder tag, FieldDescriptor.Builder builder) {
        return descriptors.DescriptorFactory.lastField(tag, builder);
    }
}

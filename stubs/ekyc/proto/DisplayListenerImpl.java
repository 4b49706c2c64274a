package ekyc.proto;

/** Stand-in: the card page message that IdCardInfo holds for each page; its fields are not in the tree. */
public final class DisplayListenerImpl {
    private static final DisplayListenerImpl DEFAULT_INSTANCE = new DisplayListenerImpl();

    public static DisplayListenerImpl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

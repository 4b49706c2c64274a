package ekyc.proto;

/** Stand-in: the card page message that IdCardInfo holds for each page; its fields are not in the tree. */
public final class CardPage {
    private static final CardPage DEFAULT_INSTANCE = new CardPage();

    public static CardPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

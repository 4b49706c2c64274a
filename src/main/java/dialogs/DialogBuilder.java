package dialogs;

/** dialog.DialogBuilder under the name and tag field (value) that the *Schema encoders use. */
public class DialogBuilder extends dialog.DialogBuilder {
    public int value;

    public DialogBuilder(int kind) {
        super(kind);
    }

    @Override
    protected int tag() {
        return value;
    }
}

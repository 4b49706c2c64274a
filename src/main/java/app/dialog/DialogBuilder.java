package app.dialog;

/** dialog.DialogBuilder under the name and tag field (id) that the language and event-type encoders of app.collect use. */
public class DialogBuilder extends dialog.DialogBuilder {
    public int id;

    public DialogBuilder(int kind) {
        super(kind);
    }

    @Override
    protected int tag() {
        return id;
    }
}

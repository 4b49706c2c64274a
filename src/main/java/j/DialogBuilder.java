package j;

/** dialog.DialogBuilder under the name and tag field (b) that InferenceStatsEncoder and TextEnhancementEncoder use. */
public class DialogBuilder extends dialog.DialogBuilder {
    public int b;

    public DialogBuilder(int kind) {
        super(kind);
    }

    @Override
    protected int tag() {
        return b;
    }
}

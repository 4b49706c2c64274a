package creators;

import app.creators.ParcelableCreator;

/** The same merged creator under the name StringsParcel uses. */
public class ParcelCreator extends ParcelableCreator {
    public ParcelCreator(int kind) {
        super(kind);
    }
}

package e4;

/** Stand-in: the value that ParcelFileDescriptorHelper.get() supplies (not identified), picked by kind. */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}

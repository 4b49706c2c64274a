package ai.icenter.face3d.native_lib;

/** Stand-in: how a card frame is checked (strict or not) and which side (0 front, 1 back). */
public final class CardConfig {
    public final boolean strict;
    public final int side;

    public CardConfig(boolean strict, int side) {
        this.strict = strict;
        this.side = side;
    }
}

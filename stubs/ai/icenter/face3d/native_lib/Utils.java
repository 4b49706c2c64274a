package ai.icenter.face3d.native_lib;

/** Stand-in for the vendor library's message set: what a frame check reports. */
public final class Utils {
    public enum MESSAGE {
        FIT, NO_CARD, CARD_FAR, CARD_NEAR, CARD_LEFT, CARD_RIGHT, CARD_TOP, CARD_BOTTOM, CARD_TILT, CARD_BLUR,
        CARD_FLIPPING_DONE, NO_FACE, MANY_FACES, TOO_FAR, TOO_NEAR, TIME_EXCEED
    }
}

package ai.icenter.face3d.native_lib;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the vendor's card checker. It finds the card as the box of pixels that differ
 * from the frame's border colour and judges its size, place, sharpness and (for flipping) a
 * change of its brightness.
 */
public final class CardWrapper {
    static boolean created;
    static double firstBrightness = -1;

    public static void createInstance(Context context) {
        created = true;
        firstBrightness = -1;
    }

    public static void deleteInstance() {
        created = false;
        firstBrightness = -1;
    }

    static Region find(Bitmap frame) {
        return new Region(frame, (pixel, background) -> Region.distance(pixel, background) > 60);
    }

    /** Where the card stands in the frame; FIT when it can be captured. */
    public static Utils.MESSAGE validateV2(Bitmap frame, CardConfig config) {
        if (frame == null || frame.isRecycled()) return Utils.MESSAGE.NO_CARD;
        Region card = find(frame);
        if (card.empty() || card.area() < 0.05) return Utils.MESSAGE.NO_CARD;
        if (card.area() < 0.25) return Utils.MESSAGE.CARD_FAR;
        if (card.area() > 0.95) return Utils.MESSAGE.CARD_NEAR;
        double centerX = (card.left + card.right) / 2.0 / card.width;
        double centerY = (card.top + card.bottom) / 2.0 / card.height;
        double slack = config != null && config.strict ? 0.1 : 0.2;
        if (centerX < 0.5 - slack) return Utils.MESSAGE.CARD_LEFT;
        if (centerX > 0.5 + slack) return Utils.MESSAGE.CARD_RIGHT;
        if (centerY < 0.5 - slack) return Utils.MESSAGE.CARD_TOP;
        if (centerY > 0.5 + slack) return Utils.MESSAGE.CARD_BOTTOM;
        double ratio = (double) (card.right - card.left + 1) / (card.bottom - card.top + 1);
        if (ratio < 1.2 || ratio > 2.0) return Utils.MESSAGE.CARD_TILT;
        if (card.sharpness < 1.0) return Utils.MESSAGE.CARD_BLUR;
        return Utils.MESSAGE.FIT;
    }

    /** Whether the frame holds a card that can be read. */
    public static boolean validate(Bitmap frame, CardConfig config) {
        Utils.MESSAGE message = validateV2(frame, config);
        return message != Utils.MESSAGE.NO_CARD && message != Utils.MESSAGE.CARD_BLUR;
    }

    /** Done once the card's brightness has changed clearly since the first frame (it was turned). */
    public static Utils.MESSAGE validateCardFlipping(Bitmap frame) {
        if (frame == null || frame.isRecycled()) return Utils.MESSAGE.NO_CARD;
        Region card = find(frame);
        if (card.empty()) return Utils.MESSAGE.NO_CARD;
        if (firstBrightness < 0) {
            firstBrightness = card.brightness;
            return Utils.MESSAGE.FIT;
        }
        return Math.abs(card.brightness - firstBrightness) > 30 ? Utils.MESSAGE.CARD_FLIPPING_DONE : Utils.MESSAGE.FIT;
    }
}

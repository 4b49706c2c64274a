/*
 * The fields are filled section by section. The palette array and the bitmap buffer are final, so
 * the same objects must be overwritten or reset in place.
 */
package subtitle.dvb;

import androidx.media3.common.util.ParsableByteArray;

/**
 * What PgsDecoder gathers from the sections of one sample until a display section turns it into
 * a cue: the palette (indexed by a byte, so 256 entries), the bitmap's run-length data and size,
 * the plane's size and the window's place on it.
 */
public final class PgsState {
    public final int[] palette = new int[256];
    /**
     * Tells whether a palette has arrived, because the zero-filled array gives no sign of it.
     */
    public boolean paletteFound;
    public final ParsableByteArray bitmapData = new ParsableByteArray();
    public int bitmapWidth;
    public int bitmapHeight;
    public int planeWidth;
    public int planeHeight;
    public int windowX;
    public int windowY;
}

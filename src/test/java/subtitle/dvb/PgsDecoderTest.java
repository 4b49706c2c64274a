/*
 * Runs PgsDecoder under Robolectric on a hand-built display set and checks the bitmap cue it
 * yields: its size, pixel colours and place on the plane. It also checks that truncated and empty
 * samples still yield one entry, with no cues.
 */
package subtitle.dvb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser.OutputOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PgsDecoderTest {
    /**
     * Lets the table be written as ints, so values over 127 need no casts; the cast keeps the low
     * 8 bits, e.g. 255 becomes -1.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    // Layout: a 1920x1080 plane, the window at (960, 540). Palette: 1 white, 2 (y 100, cr 200).
    // Object: 4x2, first row 1 1 2 2 then an end of line, second row a run of 4 of colour 2.
    private static final byte[] DISPLAY_SET = bytes(
            0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x03, 0xC0, 0x02, 0x1C,
            0x14, 0, 12, 0, 0, 1, 255, 128, 128, 255, 2, 100, 200, 128, 255,
            0x15, 0, 22, 0, 0, 0, 0x80, 0, 0, 15, 0, 4, 0, 2, 1, 1, 2, 2, 0, 0, 0, 0x84, 2, 0, 0,
            0x80, 0, 0);

    /**
     * allCues passes every cue with no time window, and out::add keeps each CuesWithTiming the
     * decoder emits, in order.
     */
    private static List<CuesWithTiming> parse(byte[] data) {
        List<CuesWithTiming> out = new ArrayList<>();
        new PgsDecoder().parse(data, OutputOptions.allCues(), out::add);
        return out;
    }

    @Test
    public void displaySetGivesBitmapCueAtTheWindow() {
        List<CuesWithTiming> out = parse(DISPLAY_SET);
        assertEquals(1, out.size());
        assertEquals(1, out.get(0).cues.size());
        Cue cue = out.get(0).cues.get(0);
        Bitmap bitmap = cue.bitmap;
        assertEquals(4, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        int white = 0xFFFFFFFF;
        int red = 0xFFC83064;
        int[] pixels = new int[8];
        // Stride 4 reads row by row, so the first four entries are the top row and the last four
        // the row below.
        bitmap.getPixels(pixels, 0, 4, 0, 0, 4, 2);
        assertEquals(Arrays.toString(new int[] {white, white, red, red, red, red, red, red}), Arrays.toString(pixels));
        // The window's (960, 540) as fractions of the 1920x1080 plane: 960 / 1920 = 0.5 across and
        // 540 / 1080 = 0.5 down, with the bitmap's top-left corner at that point.
        assertEquals(0.5f, cue.position, 0f);
        assertEquals(0.5f, cue.line, 0f);
        assertEquals(Cue.LINE_TYPE_FRACTION, cue.lineType);
        assertEquals(Cue.ANCHOR_TYPE_START, cue.lineAnchor);
        assertEquals(Cue.ANCHOR_TYPE_START, cue.positionAnchor);
        // Width and height are the bitmap's as fractions of the plane: 4 of 1920, and 2 of 1080.
        assertEquals(4f / 1920, cue.size, 1e-7f);
        assertEquals(2f / 1080, cue.bitmapHeight, 1e-7f);
    }

    @Test
    public void truncatedOrEmptySampleGivesNoCue() {
        List<CuesWithTiming> out = parse(Arrays.copyOf(DISPLAY_SET, 50));
        assertEquals(1, out.size());
        assertTrue(out.get(0).cues.isEmpty());
        // get(0) would throw if an empty sample gave no entry, so this also checks that one is
        // emitted.
        assertTrue(parse(new byte[0]).get(0).cues.isEmpty());
    }
}

/*
 * Turns one subtitle payload of typed sections into bitmap cues. parse first tries to inflate the
 * payload when its first byte is 0x78. It then walks sections, each with a one-byte type and a
 * two-byte length: palette, bitmap and layout sections fill the shared PgsState, and each display
 * section turns that state into at most one Cue and clears it. All cues from one call leave
 * together as a single CuesWithTiming with unset timing, and each such set replaces the previous
 * one. The buffers, state and Inflater are reused across calls, so one instance must not parse two
 * payloads at once.
 */
package subtitle.dvb;

import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;

import androidx.media3.common.util.Util;

import androidx.media3.common.util.Consumer;

import androidx.media3.common.util.ParsableByteArray;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class PgsDecoder implements SubtitleParser {

    /**
     * Reads the payload being parsed; after a successful inflation it views inflatedBuffer's array
     * instead of the caller's.
     */
    public final ParsableByteArray buffer;
    /**
     * Reused output for inflation; it is grown when too small and never shrunk between calls.
     */
    public final ParsableByteArray inflatedBuffer;
    /**
     * Accumulates palette, bitmap and layout data across sections until a display section consumes
     * it.
     */
    public final PgsState state;

    /**
     * Created lazily for the first payload that is tried as compressed, and reset after each use,
     * so one Inflater serves every later call.
     */
    public Inflater inflater;

    public PgsDecoder() {
        buffer = new ParsableByteArray();
        inflatedBuffer = new ParsableByteArray();
        state = new PgsState();
    }

    /**
     * REPLACE means each emitted cue list supersedes the previous one rather than being merged
     * with it.
     */
    @Override
    public int getCueReplacementBehavior() {
        return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }

    /**
     * reset sets the limit to offset + length and setPosition moves to offset, so only the
     * caller's slice is read. State is reset before the first section, so sections never combine
     * across calls.
     */
    @Override
    public void parse(
            byte[] data, int offset, int length, OutputOptions opts, Consumer output) {
        buffer.reset(data, offset + length);
        buffer.setPosition(offset);
        maybeInflateData(buffer);
        resetState(state);

        List<Cue> cues = new ArrayList<>();
        // Three bytes are the smallest section header, one type byte and a two-byte length;
        // trailing bytes shorter than that are ignored.
        while (buffer.bytesLeft() >= 3) {
            Cue cue = readNextSection(buffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        // All cues of this payload go out in one batch, with start time and duration left unset.
        output.accept(new CuesWithTiming(cues, C.TIME_UNSET, C.TIME_UNSET));
    }

    /**
     * Replaces buffer's contents with the inflated payload only when inflation completes;
     * otherwise buffer stays on the original bytes at its original position.
     */
    private void maybeInflateData(ParsableByteArray buffer) {
        // Only a non-empty payload whose first byte is 0x78 is tried as compressed data.
        if (buffer.bytesLeft() <= 0 || buffer.peekUnsignedByte() != 0x78) {
            return;
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        // Starts the output at twice the remaining input when the current array is too small; for
        // example, 500 input bytes give room for at least 1000.
        if (inflatedBuffer.getData().length < buffer.bytesLeft()) {
            inflatedBuffer.ensureCapacity(buffer.bytesLeft() * 2);
        }
        inflater.setInput(buffer.getData(), buffer.getPosition(), buffer.bytesLeft());
        int inflatedSize = 0;
        boolean inflated = false;
        try {
            while (true) {
                byte[] outputData = inflatedBuffer.getData();
                // Each pass writes where the previous one stopped, and inflatedSize counts all
                // bytes produced so far.
                inflatedSize += inflater.inflate(outputData, inflatedSize, outputData.length - inflatedSize);
                if (inflater.finished()) {
                    inflatedBuffer.setLimit(inflatedSize);
                    inflated = true;
                    break;
                }
                // Needing a dictionary or more input means the stream cannot be completed from
                // this payload, so the raw data is parsed instead.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    break;
                }
                // A full output array is doubled before the next pass, so inflate always has space
                // to write into.
                if (inflatedSize == inflatedBuffer.getData().length) {
                    inflatedBuffer.ensureCapacity(inflatedBuffer.getData().length * 2);
                }
            }
        } catch (DataFormatException e) {
            // Data that cannot be inflated is parsed as it is.
        } finally {
            // Resetting in finally lets the same Inflater take new input on the next call, even
            // after a format error.
            inflater.reset();
        }
        if (inflated) {
            // reset points buffer at the inflated bytes with inflatedSize as the limit and
            // position 0.
            buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
        }
    }

    /**
     * Reads one section header and dispatches on its type, leaving buffer at the next section's
     * start or at the limit. Only display sections yield a cue; the others return null.
     */
    private static Cue readNextSection(ParsableByteArray buffer, PgsState state) {
        int limit = buffer.limit();
        int sectionType = buffer.readUnsignedByte();
        int sectionLength = buffer.readUnsignedShort();

        // sectionLength counts bytes after the three-byte header; for example, a header starting
        // at 10 with length 19 puts the next section at 13 + 19 = 32.
        int nextSectionPosition = buffer.getPosition() + sectionLength;
        Cue cue = null;
        // A section that claims more bytes than remain consumes the rest of the buffer, which ends
        // the loop in parse.
        if (nextSectionPosition > limit) {
            buffer.setPosition(limit);
        } else {
            switch (sectionType) {
                case SECTION_PALETTE:
                    parsePaletteSection(buffer, state, sectionLength);
                    break;
                case SECTION_BITMAP_PICTURE:
                    parseBitmapSection(buffer, state, sectionLength);
                    break;
                case SECTION_LAYOUT:
                    parseLayoutSection(buffer, state, sectionLength);
                    break;
                case SECTION_DISPLAY:
                    cue = parseDisplaySection(buffer, state);
                    break;
                default:
                    // Do nothing.
                    break;
            }
            // Jumping to the computed position, rather than trusting each parser, realigns after
            // sections that are skipped, rejected early or only partly read.
            buffer.setPosition(nextSectionPosition);
        }
        return cue;
    }

    /**
     * Fills a fresh palette from five-byte entries (index, Y, Cr, Cb, alpha) after two skipped
     * bytes, so a valid length is 2 more than a multiple of 5; for example, 12 holds two entries.
     */
    private static void parsePaletteSection(
            ParsableByteArray buffer, PgsState state, int sectionLength) {
        if (sectionLength % 5 != 2) {
            // Section is wrong length.
            return;
        }
        buffer.skipBytes(2);
        int[] palette = state.palette;
        // Clearing first leaves every index that is not listed at 0, which is fully transparent.
        Arrays.fill(palette, 0);
        int entryCount = sectionLength / 5;
        for (int i = 0; i < entryCount; i++) {
            int index = buffer.readUnsignedByte();
            int y = buffer.readUnsignedByte();
            int cr = buffer.readUnsignedByte();
            int cb = buffer.readUnsignedByte();
            int a = buffer.readUnsignedByte();
            // The conversion can leave the 0 to 255 range, so each channel is clamped: Y 200 with
            // Cr 200 gives r = 200 + 1.402 * 72, truncated to 300 and stored as 255, while Y, Cr
            // and Cb all at 128 give grey 128.
            int r = (int) (y + (1.402 * (cr - 128)));
            int g = (int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
            int b = (int) (y + (1.772 * (cb - 128)));
            // Alpha takes the top byte of the ARGB value, so an alpha byte of 0 makes the entry
            // transparent whatever its color.
            palette[index] =
                    (a << 24)
                            | (Util.constrainValue(r, 0, 255) << 16)
                            | (Util.constrainValue(g, 0, 255) << 8)
                            | Util.constrainValue(b, 0, 255);
        }
        // parseDisplaySection builds no bitmap until this is set.
        state.paletteFound = true;
    }

    /**
     * Bitmap data may span several sections. The first fragment, marked by the high bit of the
     * fourth byte, gives the total size and dimensions and restarts the buffer; later fragments
     * append at the buffer's position until its limit is reached.
     */
    private static void parseBitmapSection(ParsableByteArray buffer, PgsState state, int sectionLength) {
        if (sectionLength < 4) {
            return;
        }
        buffer.skipBytes(3);
        boolean isFragmentFullSequence = (buffer.readUnsignedByte() & 0x80) != 0;
        // Bytes left in the section after its first four.
        int remainingBlockLength = sectionLength - 4;
        ParsableByteArray bitmapData = state.bitmapData;

        if (isFragmentFullSequence) {
            if (remainingBlockLength < 7) {
                return;
            }
            // totalLength includes the four bytes of width and height, so totalLength - 4 bytes of
            // pixel data are expected; a value below 4 drops the fragment.
            int totalLength = buffer.readUnsignedInt24();
            if (totalLength < 4) {
                return;
            }
            state.bitmapWidth = buffer.readUnsignedShort();
            state.bitmapHeight = buffer.readUnsignedShort();
            bitmapData.reset(totalLength - 4);
            // For example, sectionLength 100 leaves 89 data bytes here, of which at most
            // totalLength - 4 are kept.
            remainingBlockLength = sectionLength - 11; // 7 [totalLength field (3), width (2), height(2)].
        }

        int bufferPos = bitmapData.getPosition();
        int bufferLimit = bitmapData.limit();
        // Bytes beyond the buffer's limit are skipped, and so is a continuation fragment that
        // arrives with no first fragment since the last reset (limit 0); readNextSection then
        // moves past them.
        if (bufferPos < bufferLimit && remainingBlockLength > 0) {
            int bytesToRead = Math.min(remainingBlockLength, bufferLimit - bufferPos);
            buffer.readBytes(bitmapData.getData(), bufferPos, bytesToRead);
            bitmapData.setPosition(bufferPos + bytesToRead);
        }
    }

    /**
     * Reads the plane size and window origin: two 2-byte fields, 11 skipped bytes, then two more
     * 2-byte fields, 19 bytes in all, so shorter sections are ignored.
     */
    private static void parseLayoutSection(ParsableByteArray buffer, PgsState state, int sectionLength) {
        if (sectionLength < 19) {
            return;
        }
        state.planeWidth = buffer.readUnsignedShort();
        state.planeHeight = buffer.readUnsignedShort();
        buffer.skipBytes(11);
        state.windowX = buffer.readUnsignedShort();
        state.windowY = buffer.readUnsignedShort();
    }

    /**
     * Builds a cue only when layout, dimensions, a palette and a complete bitmap are all present;
     * complete means every expected byte has arrived, with position equal to a non-zero limit. The
     * state is reset either way.
     */
    private static Cue parseDisplaySection(ParsableByteArray buffer, PgsState state) {
        Cue cue = null;
        // A run of up to 0x3FFF pixels takes at least one byte of bitmap data.
        long pixelCount = (long) state.bitmapWidth * state.bitmapHeight;
        // The Integer.MAX_VALUE - 8 bound keeps the pixel count small enough to cast to int and
        // allocate as one array.
        if (state.planeWidth != 0 && state.planeHeight != 0
                && state.bitmapWidth != 0 && state.bitmapHeight != 0
                && state.bitmapData.limit() != 0 && state.bitmapData.getPosition() == state.bitmapData.limit()
                && pixelCount <= (long) state.bitmapData.limit() * 0x3FFF
                && pixelCount <= Integer.MAX_VALUE - 8
                && state.paletteFound) {
            state.bitmapData.setPosition(0);
            // Pixels the decoded data never reaches stay 0, which is transparent.
            int[] argbBitmapData = new int[(int) pixelCount];
            int argbBitmapDataIndex = 0;
            while (argbBitmapDataIndex < argbBitmapData.length && state.bitmapData.bytesLeft() > 0) {
                // A non-zero byte is one pixel of that palette color. A zero byte starts an
                // escape: a following zero writes nothing; otherwise bit 0x40 selects a 14-bit run
                // length with one extra byte, and bit 0x80 adds a color byte, with palette entry 0
                // used when it is clear.
                int colorIndex = state.bitmapData.readUnsignedByte();
                if (colorIndex != 0) {
                    argbBitmapData[argbBitmapDataIndex++] = state.palette[colorIndex];
                } else {
                    if (state.bitmapData.bytesLeft() <= 0) {
                        break;
                    }
                    int switchBits = state.bitmapData.readUnsignedByte();
                    if (switchBits != 0) {
                        // An escape that needs more bytes than remain ends decoding, leaving the
                        // later pixels transparent.
                        int extraBytes = ((switchBits & 0x40) != 0 ? 1 : 0) + ((switchBits & 0x80) != 0 ? 1 : 0);
                        if (state.bitmapData.bytesLeft() < extraBytes) {
                            break;
                        }
                        int runLength;
                        if ((switchBits & 0x40) == 0) {
                            runLength = switchBits & 0x3F;
                        } else {
                            // Examples: 0x00 0x83 0x07 writes 3 pixels of palette entry 7, and
                            // 0x00 0x45 0x10 writes (0x05 << 8) | 0x10 = 1296 pixels of palette
                            // entry 0.
                            runLength = ((switchBits & 0x3F) << 8) | state.bitmapData.readUnsignedByte();
                        }
                        int color =
                                (switchBits & 0x80) == 0
                                        ? state.palette[0]
                                        : state.palette[state.bitmapData.readUnsignedByte()];
                        // Runs are clipped to the pixels left, so a run that overshoots the bitmap
                        // cannot write past the array.
                        runLength = Math.min(runLength, argbBitmapData.length - argbBitmapDataIndex);
                        Arrays.fill(
                                argbBitmapData,
                                argbBitmapDataIndex,
                                argbBitmapDataIndex + runLength,
                                color);
                        argbBitmapDataIndex += runLength;
                    }
                }
            }
            // The ARGB ints fill the bitmap row by row, bitmapWidth pixels per row.
            Bitmap bitmap =
                    Bitmap.createBitmap(argbBitmapData, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
            // Position and size are fractions of the plane. For example, windowX 960 on a
            // 1920-wide plane gives 0.5.
            // Cue's constructor is not public: the builder sets the same values, the rest are its
            // defaults (no text or alignment, unset text size and vertical type, black window).
            cue = new Cue.Builder().setBitmap(bitmap)
                    .setLine((float) state.windowY / state.planeHeight, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setPosition((float) state.windowX / state.planeWidth).setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float) state.bitmapWidth / state.planeWidth)
                    .setBitmapHeight((float) state.bitmapHeight / state.planeHeight)
                    .build();
        }
        // Each display section consumes the accumulated data, so the next cue needs its own
        // palette, bitmap and layout sections.
        resetState(state);
        return cue;
    }

    /**
     * The palette array itself is not cleared, but paletteFound becomes false, so its old entries
     * go unused until a new palette section refills it.
     */
    private static void resetState(PgsState state) {
        state.planeWidth = 0;
        state.planeHeight = 0;
        state.windowX = 0;
        state.windowY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        // A limit of 0 makes parseBitmapSection ignore continuation fragments until a first
        // fragment sizes the buffer again.
        state.bitmapData.reset(0);
        state.paletteFound = false;
    }

    /**
     * Section type bytes matched in readNextSection; a section of any other type is skipped by its
     * length.
     */
    private static final int SECTION_PALETTE = 0x14;
    private static final int SECTION_BITMAP_PICTURE = 0x15;
    private static final int SECTION_LAYOUT = 0x16;
    private static final int SECTION_DISPLAY = 0x80;

}

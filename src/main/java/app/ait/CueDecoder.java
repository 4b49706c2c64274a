package app.ait;

import app.decode.BaseDecoder;
import app.event.CueMessage;
import app.input.InputBuffer;
import app.media.MetadataEntry;
import app.media.MetadataGroup;
import app.parse.BitReader;
import app.parse.ByteReader;
import app.text.TextCharsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class CueDecoder extends BaseDecoder {
    public final int kind;

    public CueDecoder(int kind) {
        this.kind = kind;
    }

    /**
     * Fields are read in stream order: two strings, two longs, then every byte left up to the
     * limit, which is an empty array when nothing remains. getClass() throws NullPointerException
     * if either string is null.
     */
    public static CueMessage readCue(ByteReader reader) {
        String firstString = reader.readString();
        firstString.getClass();
        String secondString = reader.readString();
        secondString.getClass();
        long firstLong = reader.readLong();
        long secondLong = reader.readLong();
        byte[] remaining = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new CueMessage(firstString, secondString, firstLong, secondLong, remaining);
    }

    @Override
    public final MetadataGroup decode(InputBuffer inputBuffer, ByteBuffer byteBuffer) {
        switch (kind) {
            case 0:
                // Only buffers whose first byte is 116 are parsed; any other buffer yields null.
                if (byteBuffer.get() == 116) {
                    BitReader reader = new BitReader(byteBuffer.limit(), byteBuffer.array());
                    reader.skipBits(12);
                    int sectionLength = reader.readBits(12);
                    // The last 4 bytes of the section are kept out of the entry loop. With the
                    // length read at byte position 3 and sectionLength 50, sectionEnd is 49.
                    int sectionEnd = reader.bytePosition() + sectionLength - 4;
                    reader.skipBits(44);
                    // Skips a block whose 12-bit length prefix gives its size in bytes.
                    reader.skipBytes(reader.readBits(12));
                    reader.skipBits(16);
                    ArrayList list = new ArrayList<>();
                    while (reader.bytePosition() < sectionEnd) {
                        reader.skipBits(48);
                        int controlCode = reader.readBits(8);
                        reader.skipBits(4);
                        int descriptorsLength = reader.readBits(12);
                        int descriptorsEnd = reader.bytePosition() + descriptorsLength;
                        String urlBase = null;
                        String urlExtension = null;
                        // Each entry carries its own loop of tagged descriptors.
                        while (reader.bytePosition() < descriptorsEnd) {
                            int tag = reader.readBits(8);
                            int length = reader.readBits(8);
                            int descriptorEnd = reader.bytePosition() + length;
                            if (tag == 2) {
                                int protocol = reader.readBits(16);
                                reader.skipBits(8);
                                if (protocol == 3) {
                                    // Each base is a length-prefixed string followed by a count of
                                    // length-prefixed items that are skipped; a later base
                                    // replaces an earlier one.
                                    while (reader.bytePosition() < descriptorEnd) {
                                        int baseLength = reader.readBits(8);
                                        Charset charset = TextCharsets.STRING_CHARSET;
                                        byte[] bytes = new byte[baseLength];
                                        reader.readBytes(bytes, baseLength);
                                        urlBase = new String(bytes, charset);
                                        int skippedCount = reader.readBits(8);
                                        for (int j = 0; j < skippedCount; j++) {
                                            reader.skipBytes(reader.readBits(8));
                                        }
                                    }
                                }
                            } else if (tag == 21) {
                                Charset charset = TextCharsets.STRING_CHARSET;
                                byte[] bytes = new byte[length];
                                reader.readBytes(bytes, length);
                                urlExtension = new String(bytes, charset);
                            }
                            // Jumps to the descriptor's end whatever was read, so unknown tags and
                            // unread bytes are stepped over; descriptorEnd 40 puts the reader at
                            // bit 320.
                            reader.setBitPosition(descriptorEnd * 8);
                        }
                        reader.setBitPosition(descriptorsEnd * 8);
                        // An entry is kept only when its descriptors gave both a base and an
                        // extension.
                        if (urlBase != null && urlExtension != null) {
                            String url = urlBase.concat(urlExtension);
                            list.add(new AitEntry(controlCode, url));
                        }
                    }
                    // No complete entry means null, never an empty group.
                    if (!list.isEmpty()) {
                        return new MetadataGroup(list);
                    }
                }
                return null;
            default:
                // Any other kind treats the whole buffer as one cue message.
                ByteReader byteReader = new ByteReader(byteBuffer.limit(), byteBuffer.array());
                MetadataEntry[] entries = {readCue(byteReader)};
                return new MetadataGroup(entries);
        }
    }
}

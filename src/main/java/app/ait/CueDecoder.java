/*
 * Turns a metadata sample buffer into Metadata, and kind picks the format. Kind 0 walks an
 * application information table section bit by bit and emits one AitEntry for each application
 * whose descriptors give both a URL base and a URL extension. Every other kind reads the whole
 * buffer as one EventMessage through readEventMessage. Kind 0 returns null when the table id does
 * not match or no entry is complete.
 */
package app.ait;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class CueDecoder extends SimpleMetadataDecoder {
    public final int kind;

    public CueDecoder(int kind) {
        this.kind = kind;
    }

    public static EventMessage readEventMessage(ParsableByteArray reader) {
        String schemeIdUri = reader.readNullTerminatedString();
        // The strings are read first, then a duration and an id as longs, and every byte left up
        // to the limit becomes message data; if either string read returns null, the getClass call
        // throws a NullPointerException.
        schemeIdUri.getClass();
        String value = reader.readNullTerminatedString();
        value.getClass();
        long durationMs = reader.readLong();
        long id = reader.readLong();
        byte[] messageData = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
        return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
    }

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        switch (kind) {
            case 0:
                // get() consumes the first byte of the ByteBuffer only. The bit reader below
                // starts again at array index 0, so its first 12 skipped bits cover that table id
                // byte plus four more bits.
                if (byteBuffer.get() == AppInfoTableDecoder.APPLICATION_INFORMATION_TABLE_ID) {
                    ParsableBitArray reader = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
                    reader.skipBits(12);
                    int sectionLength = reader.readBits(12);
                    // Example: after the 12-bit length the reader is at byte 3, so a section
                    // length of 100 gives an end of 99, which keeps the final four bytes of the
                    // section out of the entry loop.
                    int sectionEnd = reader.getBytePosition() + sectionLength - 4;
                    reader.skipBits(44);
                    // Reads a 12-bit byte count and skips that many bytes before the entry loop
                    // starts.
                    reader.skipBytes(reader.readBits(12));
                    reader.skipBits(16);
                    ArrayList list = new ArrayList<>();
                    while (reader.getBytePosition() < sectionEnd) {
                        reader.skipBits(48);
                        int controlCode = reader.readBits(8);
                        reader.skipBits(4);
                        int descriptorsLength = reader.readBits(12);
                        int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
                        String urlBase = null;
                        String urlExtension = null;
                        // Each entry carries its own loop of tagged descriptors.
                        while (reader.getBytePosition() < descriptorsEnd) {
                            int tag = reader.readBits(8);
                            int length = reader.readBits(8);
                            int descriptorEnd = reader.getBytePosition() + length;
                            if (tag == 2) {
                                int protocol = reader.readBits(16);
                                reader.skipBits(8);
                                if (protocol == 3) {
                                    // Only the last base read here is kept, and the list of
                                    // extensions that follows each base is skipped one
                                    // length-prefixed item at a time.
                                    while (reader.getBytePosition() < descriptorEnd) {
                                        int baseLength = reader.readBits(8);
                                        Charset charset = Charsets.US_ASCII;
                                        byte[] bytes = new byte[baseLength];
                                        reader.readBytes(bytes, 0, baseLength);
                                        urlBase = new String(bytes, charset);
                                        int skippedCount = reader.readBits(8);
                                        for (int j = 0; j < skippedCount; j++) {
                                            reader.skipBytes(reader.readBits(8));
                                        }
                                    }
                                }
                            } else if (tag == 21) {
                                Charset charset = Charsets.US_ASCII;
                                byte[] bytes = new byte[length];
                                reader.readBytes(bytes, 0, length);
                                urlExtension = new String(bytes, charset);
                            }
                            // Jumping to the descriptor's declared end keeps the reader aligned
                            // whatever the branch consumed, including for tags that are not read
                            // at all.
                            reader.setPosition(descriptorEnd * 8);
                        }
                        reader.setPosition(descriptorsEnd * 8);
                        // Example: a base of "a/" and an extension of "b" give the URL "a/b"; an
                        // application that lacks either part is dropped.
                        if (urlBase != null && urlExtension != null) {
                            String url = urlBase.concat(urlExtension);
                            list.add(new AitEntry(controlCode, url));
                        }
                    }
                    if (!list.isEmpty()) {
                        return new Metadata(list);
                    }
                }
                return null;
            default:
                // Any other kind treats the whole buffer as one event message.
                ParsableByteArray byteReader = new ParsableByteArray(byteBuffer.array(), byteBuffer.limit());
                Metadata.Entry[] entries = {readEventMessage(byteReader)};
                return new Metadata(entries);
        }
    }
}

/*
 * Checks CueDecoder on hand-built bytes in two modes. With kind 1 it turns an event-message
 * payload into an EventMessage, and with kind 0 it turns a table section into one AitEntry per
 * application. Every test goes through decode, which loads the bytes into a MetadataInputBuffer
 * the way the player fills one, and then reads the returned Metadata entries. The tests also pin
 * two refusals: an empty event message throws, and a section with another first byte gives null.
 */
package app.ait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CueDecoderTest {
    private static Metadata decode(int kind, byte[] data) {
        MetadataInputBuffer buffer = new MetadataInputBuffer();
        buffer.ensureSpaceForWrite(data.length);
        buffer.data.put(data);
        // Flipping sets the limit to the bytes written and the position back to zero, so the
        // decoder reads from the payload's first byte.
        buffer.flip();
        return new CueDecoder(kind).decode(buffer);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Passing the character count as the byte count only holds for ASCII text, where each
        // character is one byte.
        out.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }

    @Test
    public void eventMessageGivesItsFields() {
        ByteBuffer data = ByteBuffer.allocate(32);
        // The layout is the scheme and the value as zero-ended strings, then the duration and the
        // id as 8-byte longs, then the message bytes: 6 + 3 + 8 + 8 + 2 = 27 of the 32 allocated
        // bytes.
        data.put("urn:x\0v1\0".getBytes(StandardCharsets.US_ASCII)).putLong(1500).putLong(42).put(new byte[] {7, 8});
        // Only the 27 written bytes are passed, so the unused tail of the allocation never reaches
        // the decoder as message data.
        Metadata metadata = decode(1, Arrays.copyOf(data.array(), data.position()));
        EventMessage message = (EventMessage) metadata.get(0);
        assertEquals("urn:x", message.schemeIdUri);
        assertEquals("v1", message.value);
        assertEquals(1500, message.durationMs);
        assertEquals(42, message.id);
        assertArrayEquals(new byte[] {7, 8}, message.messageData);
    }

    @Test(expected = NullPointerException.class)
    public void emptyEventMessageThrows() {
        decode(1, new byte[0]);
    }

    /** One application: a transport protocol descriptor (HTTP, base) and a URL extension. */
    private static byte[] application(int controlCode, String base, String extension) {
        ByteArrayOutputStream descriptors = new ByteArrayOutputStream();
        descriptors.write(2);
        descriptors.write(5 + base.length());
        descriptors.write(0);
        descriptors.write(3);
        descriptors.write(0);
        descriptors.write(base.length());
        write(descriptors, base);
        descriptors.write(0);
        descriptors.write(0x15);
        descriptors.write(extension.length());
        write(descriptors, extension);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[6], 0, 6);
        out.write(controlCode);
        out.write(0xF0);
        // The descriptors length goes in the single byte after 0xF0, so this helper can only build
        // descriptors up to 255 bytes long.
        out.write(descriptors.size());
        out.write(descriptors.toByteArray(), 0, descriptors.size());
        return out.toByteArray();
    }

    @Test
    public void aitSectionGivesEntries() {
        byte[] first = application(1, "http://a/", "app.html");
        byte[] second = application(2, "http://b/", "x");
        // The length counts every byte after the length field. The first application is 9 + 16 +
        // 10 = 35 bytes and the second is 9 + 16 + 3 = 28, giving 9 + 35 + 28 + 4 = 76. That fits
        // the one length byte, since 0xB0 leaves the high length bits at zero.
        int sectionLength = 9 + first.length + second.length + 4;
        ByteArrayOutputStream section = new ByteArrayOutputStream();
        section.write(0x74);
        section.write(0xB0);
        section.write(sectionLength);
        section.write(new byte[9], 0, 9);
        section.write(first, 0, first.length);
        section.write(second, 0, second.length);
        section.write(new byte[4], 0, 4);
        Metadata metadata = decode(0, section.toByteArray());
        assertEquals(2, metadata.length());
        AitEntry entry = (AitEntry) metadata.get(0);
        assertEquals(1, entry.controlCode);
        assertEquals("http://a/app.html", entry.url);
        assertEquals(2, ((AitEntry) metadata.get(1)).controlCode);
        assertEquals("http://b/x", ((AitEntry) metadata.get(1)).url);

        // A first byte of 0x75 instead of 0x74 makes the decoder return null rather than an empty
        // Metadata.
        assertNull(decode(0, new byte[] {0x75, 0, 0}));
    }
}

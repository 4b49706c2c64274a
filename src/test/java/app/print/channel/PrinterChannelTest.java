/*
 * Exercises the printer channel and the printer discovery streams of MainActivity against printers
 * that run inside the test: a LAN printer on a local port and a bonded Bluetooth printer. The
 * printer methods never reply, so each call is matched to the call the app later makes back to
 * Dart. Every print job is checked as an ESC/POS raster image by reading its header and length.
 * The LAN tests depend on the port that setUp writes to AppStorage.
 */
package app.print.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import errors.PortException;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer.BluetoothReceiptPrinter;
import printer.LanPrinter;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** PrintChannelHandler's printer mode and ChannelStreamHandler's discovery streams, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrinterChannelTest {
    private Host host;
    /**
     * Accepts connections on a local port and keeps each job it receives in jobs, in arrival
     * order.
     */
    private LanPrinter lan;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        lan = new LanPrinter();
        // Storing this printer's port makes every LAN call in the test reach it; a test that needs
        // another port writes its own value afterwards.
        new AppStorage(host.activity).setPrinterPort(lan.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Frees the port so the next test's printer can open its own.
        lan.close();
    }

    /**
     * Builds the one argument the printer methods take: a JSON object of address, paper code and
     * HTML, encoded as UTF-8 and then Base64. With a null html, org.json's put removes the key, so
     * the JSON has no stringHTML.
     */
    private static String printerArgument(String address, int paper, String html) throws Exception {
        String json = new JSONObject().put("address", address).put("paperSizeCode", paper).put("stringHTML", html).toString();
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Calls a printer method (it never replies) and waits for the call it brings back to Dart. */
    private Message callAndAwait(String method, String argument, String answer) {
        // Taking the message count first makes await look only at messages that arrive after this
        // call, not at replies left over from earlier calls.
        int from = host.dart.messages.size();
        host.dart.invokeMethod(MainActivity.PRINTER_CHANNEL, method, Collections.singletonList(argument));
        return host.await(from, m -> "call".equals(m.kind) && answer.equals(m.method));
    }

    /**
     * A heading plus one paragraph per item, so a larger count renders to a taller image.
     */
    private static String receipt(int lines) {
        StringBuilder html = new StringBuilder("<h3>Receipt</h3>");
        for (int i = 0; i < lines; i++) {
            html.append("<p>Item ").append(i).append(" x1 ........ 10.000</p>");
        }
        return html.toString();
    }

    /** The rows of a GS v 0 raster image in printer bytes, after checking its width in bytes. */
    private static int rasterRows(byte[] job, int rowBytes) {
        // The job must open with ESC @ followed by GS v 0 with mode byte 0.
        assertArrayEquals(new byte[] {0x1B, 0x40, 0x1D, 0x76, 0x30, 0x00}, Arrays.copyOf(job, 6));
        // The width in bytes is little-endian in bytes 6 and 7; for example, 72 arrives as 0x48,
        // 0x00.
        assertEquals(rowBytes, (job[6] & 0xFF) | (job[7] & 0xFF) << 8);
        int rows = (job[8] & 0xFF) | (job[9] & 0xFF) << 8;
        // 10 header bytes, then rows × rowBytes of image, then 3 more bytes; for 316 rows of 72
        // bytes that is 22752 + 13 = 22765 bytes.
        assertEquals(10 + rows * rowBytes + 3, job.length);
        return rows;
    }

    @Test
    public void connectAndPrintSendsTheReceiptAsRasterBytesToTheLanPrinter() throws Exception {
        Message done = callAndAwait("connectAndPrint", printerArgument("127.0.0.1", 80, receipt(2)), "print_success");
        // The print result arrives as the string "true", not as a Boolean.
        assertEquals("true", done.value);
        callAndAwait("connectAndPrint", printerArgument("127.0.0.1", 80, receipt(40)), "print_success");

        // The printer keeps a job once the app closes the connection, which may follow the reply.
        for (long end = System.currentTimeMillis() + 5000; lan.jobs.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Two calls yield two jobs, and the first call's job comes first.
        assertEquals(2, lan.jobs.size());
        // Paper code 80 gives 570 / 8 + 1 = 72 bytes per row.
        int shortRows = rasterRows(lan.jobs.get(0), 570 / 8 + 1);
        int longRows = rasterRows(lan.jobs.get(1), 570 / 8 + 1);
        // The two-item receipt renders to exactly 316 rows, and the 40-item receipt must render
        // taller.
        assertEquals(316, shortRows);
        assertTrue(longRows > shortRows);
    }

    @Test
    public void connectReportsWhetherTheLanPrinterAnswers() throws Exception {
        // connect_success carries a Boolean, unlike print_success.
        assertEquals(true, callAndAwait("connect", printerArgument("127.0.0.1", 80, null), "connect_success").value);
        int closed;
        // Port 0 lets the system choose a free port; once the socket is closed, nothing listens
        // there, so the next connect is refused.
        try (ServerSocket gone = new ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        new AppStorage(host.activity).setPrinterPort(closed);
        assertEquals(false, callAndAwait("connect", printerArgument("127.0.0.1", 80, null), "connect_success").value);
        // a print job that can't reach the printer reports its failure
        assertEquals("false", callAndAwait("connectAndPrint", printerArgument("127.0.0.1", 80, receipt(1)), "print_success").value);
    }

    private void bondedPrinter() {
        // The permissions are granted before the device is installed, so the app may both see and
        // connect to it.
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothReceiptPrinter.install(host.activity);
    }

    @Test
    public void bluetoothConnectAndPrintWriteTheReceiptToTheBondedPrintersSocket() throws Exception {
        bondedPrinter();
        assertEquals(true, callAndAwait("connectViaBluetooth", printerArgument(BluetoothReceiptPrinter.ADDRESS, 58, null), "connect_bluetooth_success").value);
        // An address that is not bonded reports false.
        assertEquals(false, callAndAwait("connectViaBluetooth", printerArgument("00:11:22:AA:BB:CC", 58, null), "connect_bluetooth_success").value);
        // Connecting alone writes no bytes to the printer.
        assertTrue(BluetoothReceiptPrinter.jobs.isEmpty());

        assertEquals("true", callAndAwait("connectAndPrintViaBluetooth", printerArgument(BluetoothReceiptPrinter.ADDRESS, 58, receipt(2)), "print_success").value);
        // Paper code 58 gives 380 / 8 + 1 = 48 bytes per row; the two-item receipt must fill at
        // least 210 rows.
        assertTrue(210 <= rasterRows(BluetoothReceiptPrinter.jobs.get(0), 380 / 8 + 1));
        assertEquals("false", callAndAwait("connectAndPrintViaBluetooth", printerArgument("00:11:22:AA:BB:CC", 58, receipt(2)), "print_success").value);
    }

    @Test
    public void bluetoothDiscoverySendsTheBondedPrintersThenFinished() throws Exception {
        bondedPrinter();
        // Marks where this stream's events begin.
        int from = host.dart.messages.size();
        host.listen(MainActivity.BLUETOOTH_PRINTERS, null);
        Message bonded = host.await(from, m -> "event".equals(m.kind));
        // The first event is a JSON array string with one entry per bonded printer: type 1 plus
        // its address and name.
        assertEquals("[{\"type\":1,\"address\":\"" + BluetoothReceiptPrinter.ADDRESS + "\",\"name\":\"" + BluetoothReceiptPrinter.NAME + "\"}]", bonded.value);

        // The device ends the discovery a moment after the app starts it.
        assertEquals("Finished", host.await(from, m -> "event".equals(m.kind) && m != bonded).value);
    }

    @Test
    public void lanDiscoveryEndsInFinishedAndRejectsAPortOutOfRange() throws Exception {
        // Thread count before the scan, used as the baseline for the check after it.
        int threads = Thread.getAllStackTraces().size();
        int from = host.dart.messages.size();
        host.listen(MainActivity.LAN_PRINTERS, null);
        assertEquals("Finished", host.await(from, m -> "event".equals(m.kind)).value);
        // the scan's 255 threads end with it
        for (long end = System.currentTimeMillis() + 5000; Thread.getAllStackTraces().size() > threads + 100 && System.currentTimeMillis() < end; ) {
            // Polls for up to 5 s, so that threads still ending don't fail the test.
            Thread.sleep(20);
        }
        assertTrue(Thread.getAllStackTraces().size() <= threads + 100);

        // Port 0 is out of range for a printer port.
        new AppStorage(host.activity).setPrinterPort(0);
        int again = host.dart.messages.size();
        // With port 0, listen throws to the caller, yet a Finished event still reaches Dart.
        PortException e = assertThrows(PortException.class, () -> host.listen(MainActivity.LAN_PRINTERS, null));
        assertEquals("Incorrect port", e.getMessage());
        assertEquals("Finished", host.await(again, m -> "event".equals(m.kind)).value);
    }
}

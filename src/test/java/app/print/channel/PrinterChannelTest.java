package app.print.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;

import errors.PortException;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import printer.LanPrinter;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** PrintChannelHandler's printer mode and ChannelStreamHandler's discovery streams, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterChannelTest.KeptBluetoothSocket.class)
public class PrinterChannelTest {
    /** A Bluetooth printer's socket: it keeps the bytes written to it. */
    @Implements(BluetoothSocket.class)
    public static class KeptBluetoothSocket extends ShadowBluetoothSocket {
        static final ByteArrayOutputStream written = new ByteArrayOutputStream();

        @Implementation
        @Override
        protected OutputStream getOutputStream() {
            return written;
        }
    }

    private static final String MAC = "00:11:22:AA:BB:CC";
    private Host host;
    private LanPrinter lan;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        lan = new LanPrinter();
        new AppStorage(host.activity).setPrinterPort(lan.getPort());
        KeptBluetoothSocket.written.reset();
    }

    @After
    public void tearDown() throws Exception {
        lan.close();
    }

    private static String printerArgument(String address, int paper, String html) throws Exception {
        String json = new JSONObject().put("address", address).put("paperSizeCode", paper).put("stringHTML", html).toString();
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Calls a printer method (it never replies) and waits for the call it brings back to Dart. */
    private Message callAndAwait(String method, String argument, String answer) {
        int from = host.dart.messages.size();
        host.dart.invokeMethod(MainActivity.PRINTER_CHANNEL, method, Collections.singletonList(argument));
        return host.await(from, m -> "call".equals(m.kind) && answer.equals(m.method));
    }

    private static String receipt(int lines) {
        StringBuilder html = new StringBuilder("<h3>Receipt</h3>");
        for (int i = 0; i < lines; i++) {
            html.append("<p>Item ").append(i).append(" x1 ........ 10.000</p>");
        }
        return html.toString();
    }

    /** The rows of a GS v 0 raster image in printer bytes, after checking its width in bytes. */
    private static int rasterRows(byte[] job, int rowBytes) {
        assertArrayEquals(new byte[] {0x1B, 0x40, 0x1D, 0x76, 0x30, 0x00}, Arrays.copyOf(job, 6));
        assertEquals(rowBytes, (job[6] & 0xFF) | (job[7] & 0xFF) << 8);
        int rows = (job[8] & 0xFF) | (job[9] & 0xFF) << 8;
        assertEquals(10 + rows * rowBytes + 3, job.length);
        return rows;
    }

    @Test
    public void connectAndPrintSendsTheReceiptAsRasterBytesToTheLanPrinter() throws Exception {
        Message done = callAndAwait("connectAndPrint", printerArgument("127.0.0.1", 80, receipt(2)), "print_success");
        assertEquals("true", done.value);
        callAndAwait("connectAndPrint", printerArgument("127.0.0.1", 80, receipt(40)), "print_success");

        // The printer keeps a job once the app closes the connection, which may follow the reply.
        for (long end = System.currentTimeMillis() + 5000; lan.jobs.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(2, lan.jobs.size());
        int shortRows = rasterRows(lan.jobs.get(0), 570 / 8 + 1);
        int longRows = rasterRows(lan.jobs.get(1), 570 / 8 + 1);
        assertEquals(316, shortRows);
        assertTrue(longRows > shortRows);
    }

    @Test
    public void connectReportsWhetherTheLanPrinterAnswers() throws Exception {
        assertEquals(true, callAndAwait("connect", printerArgument("127.0.0.1", 80, null), "connect_success").value);
        int closed;
        try (ServerSocket gone = new ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        new AppStorage(host.activity).setPrinterPort(closed);
        assertEquals(false, callAndAwait("connect", printerArgument("127.0.0.1", 80, null), "connect_success").value);
    }

    private BluetoothAdapter bondedPrinter() {
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = host.activity.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Receipt printer");
        shadowOf(device).setUuids(new ParcelUuid[] {ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return adapter;
    }

    @Test
    public void bluetoothConnectAndPrintWriteTheReceiptToTheBondedPrintersSocket() throws Exception {
        bondedPrinter();
        assertEquals(true, callAndAwait("connectViaBluetooth", printerArgument(MAC, 58, null), "connect_bluetooth_success").value);
        assertEquals(0, KeptBluetoothSocket.written.size());

        assertEquals("true", callAndAwait("connectAndPrintViaBluetooth", printerArgument(MAC, 58, receipt(2)), "print_success").value);
        assertTrue(210 <= rasterRows(KeptBluetoothSocket.written.toByteArray(), 380 / 8 + 1));
    }

    @Test
    public void bluetoothDiscoverySendsTheBondedPrintersThenFinished() throws Exception {
        bondedPrinter();
        int from = host.dart.messages.size();
        host.listen(MainActivity.BLUETOOTH_PRINTERS, null);
        Message bonded = host.await(from, m -> "event".equals(m.kind));
        assertEquals("[{\"type\":1,\"address\":\"" + MAC + "\",\"name\":\"Receipt printer\"}]", bonded.value);

        from = host.dart.messages.size();
        host.activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals("Finished", host.await(from, m -> "event".equals(m.kind)).value);
    }

    @Test
    public void lanDiscoveryEndsInFinishedAndRejectsAPortOutOfRange() {
        int from = host.dart.messages.size();
        host.listen(MainActivity.LAN_PRINTERS, null);
        assertEquals("Finished", host.await(from, m -> "event".equals(m.kind)).value);

        new AppStorage(host.activity).setPrinterPort(0);
        int again = host.dart.messages.size();
        PortException e = assertThrows(PortException.class, () -> host.listen(MainActivity.LAN_PRINTERS, null));
        assertEquals("Incorrect port", e.getMessage());
        assertEquals("Finished", host.await(again, m -> "event".equals(m.kind)).value);
    }
}

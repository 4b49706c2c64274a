// Stand-in for a Bluetooth receipt printer (a device, which can't be had here): the device's one
// bonded printer, and Robolectric shadows for the sockets that reach it. Each connection to the
// printer's address keeps the bytes written to it as one printed job, the way a serial-port printer
// prints what it is sent; a connection to any other address fails, as when no device answers. The
// console and the tests bond it with install(); robolectric.properties installs the shadows.
package printer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.ParcelUuid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

/**
 * Only static members: install bonds the printer, the Device shadow makes sockets for it, and the
 * Socket shadow records each connection's bytes into jobs, for tests to read after the app closes
 * its socket.
 */
public final class BluetoothReceiptPrinter {
    public static final String NAME = "Receipt printer";
    public static final String ADDRESS = "00:11:22:33:44:55";
    /** The serial port service that the printer offers. */
    private static final ParcelUuid SERIAL_PORT = ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Where each printed job is reported as a line, when set. */
    public static PrintStream echo;
    /** The bytes of each connection that sent any, in order. */
    public static final List<byte[]> jobs = Collections.synchronizedList(new ArrayList<>());

    private BluetoothReceiptPrinter() {
    }

    /** Bonds the printer to the device's Bluetooth adapter, with no jobs printed yet. */
    public static void install(Context context) {
        // Clearing first means jobs holds only what was printed since this install, so each
        // install starts from an empty list.
        jobs.clear();
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter gives a device for the fixed ADDRESS; the name and the one UUID set on it
        // are what the bonded device will report.
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setUuids(new ParcelUuid[] {SERIAL_PORT});
        // Replaces the bonded set with this one device, so it is the only bonded device the app
        // can list.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    /** A device's service socket is a new socket to that device each time. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice device;

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            // Runs the superclass shadow's private permission check by reflection before any
            // socket is made.
            ReflectionHelpers.callInstanceMethod(ShadowBluetoothDevice.class, this, "checkForBluetoothConnectPermission");
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            // mDevice is what getRemoteDevice returns, and Socket.connect compares it with
            // ADDRESS; left unset, connect would see null and fail.
            ReflectionHelpers.setField(socket, "mDevice", device);
            return socket;
        }
    }

    /** A socket: connected only to the printer, it keeps what is written until it is closed. */
    @Implements(BluetoothSocket.class)
    public static class Socket extends ShadowBluetoothSocket {
        @RealObject
        private BluetoothSocket socket;
        /**
         * The open job's buffer: null until connect and again after close, so isConnected and
         * getOutputStream both follow it.
         */
        private ByteArrayOutputStream job;

        @Implementation
        @Override
        protected void connect() throws IOException {
            BluetoothDevice device = socket.getRemoteDevice();
            // A socket to any other address, or with no device, fails here, the way it would when
            // no device answers.
            if (device == null || !ADDRESS.equals(device.getAddress())) {
                throw new IOException("read failed, socket might closed or timeout");
            }
            // A second connect on an open socket keeps the same buffer, so bytes already written
            // stay in the job.
            if (job == null) {
                job = new ByteArrayOutputStream();
            }
        }

        @Implementation
        @Override
        protected boolean isConnected() {
            return job != null;
        }

        @Implementation
        @Override
        protected OutputStream getOutputStream() {
            return job;
        }

        @Implementation
        @Override
        protected void close() {
            // An empty connection adds nothing to jobs and prints no line, e.g. a connect then
            // close with nothing written; a second close finds job null and does nothing.
            if (job != null && job.size() > 0) {
                jobs.add(job.toByteArray());
                if (echo != null) {
                    echo.println("bluetooth printer: printed a job of " + job.size() + " bytes");
                }
            }
            job = null;
        }
    }
}

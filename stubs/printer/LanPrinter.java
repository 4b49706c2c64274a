// Stand-in for a LAN receipt printer (a device, which can't be had here): a TCP listener on a free
// localhost port that keeps the bytes of each connection as one printed job, the way a raw-printing
// (port 9100) printer prints what it is sent. The console and the tests start it and point the app's
// printer port setting (storage.AppStorage) at it.
package printer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LanPrinter implements Closeable {
    /** Where each printed job is reported as a line, when set. */
    public static PrintStream echo;

    /** The bytes of each connection that sent any, in order. */
    public final List<byte[]> jobs = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;

    public LanPrinter() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Thread reader = new Thread(() -> receive(client));
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "lan-printer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getAddress() {
        return server.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void receive(Socket client) {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        try (Socket s = client; InputStream in = s.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                job.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the connection ended; keep what arrived
        }
        if (job.size() > 0) {
            jobs.add(job.toByteArray());
            if (echo != null) {
                echo.println("lan printer: printed a job of " + job.size() + " bytes");
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}

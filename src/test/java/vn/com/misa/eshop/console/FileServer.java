/*
 * Serves a folder's files over HTTP on the loopback address. The constructor binds and starts the
 * server, and each request path is looked up under the folder, answered with the file's bytes or a
 * 404. url carries the port actually bound.
 */
package vn.com.misa.eshop.console;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** A file server on a free localhost port, for the downloads of the console and the tests. */
public final class FileServer {
    public final HttpServer server;
    /** The URL of the served folder, ending with a slash. */
    public final String url;

    /** Serves dir's files on port, or on a free port when port is 0. */
    public FileServer(File dir, int port) throws IOException {
        // Backlog 0 takes the system default; binding to loopback keeps the server on this
        // machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(dir, exchange.getRequestURI().getPath());
            // A path that is not a regular file, or whose canonical form falls outside dir's (e.g.
            // one that climbs out with ..), gets 404.
            if (file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                // -1 sends no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // With port 0 the address reports the port the system picked, so url is right either way.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}

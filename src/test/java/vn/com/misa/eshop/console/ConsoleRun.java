package vn.com.misa.eshop.console;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import api.face.ApiClient;
import api.face.FaceApiClient;
import camera.files.CameraFiles;
import ekyc.server.EkycServer;
import printer.BluetoothReceiptPrinter;
import printer.LanPrinter;
import storage.AppStorage;

/**
 * The console: one line a call, read from standard input.
 *   call CHANNEL METHOD [JSON]    a method call on a channel
 *   invoke CHANNEL METHOD [JSON]  a method call whose reply is not awaited (the printer methods never reply)
 *   listen CHANNEL [JSON]         listen on an event channel
 *   cancel CHANNEL [JSON]         cancel it
 *   send CHANNEL JSON             a basic message on a channel (pigeon's channels)
 *   wait SECONDS                  let the app run
 *   serve DIR [PORT]              serve DIR's files on localhost (a free port by default)
 *   permissions allow|deny        how the user answers the app's permission requests
 *   tap ID                        tap the shown view with that id name on the screen on top (btnCapture, btnNext, ...)
 *   camera FILE...                the image files that the camera sees, in order (each picture taken moves on)
 *   screenshot FILE               the device's user takes a screenshot: FILE's row is added to MediaStore's images
 *   quit
 * Every reply, event and call that the app makes back to Dart is printed as a line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleRun {
    private static final String END = "\u0000end";

    @Test
    public void run() throws Exception {
        DartExecutor.echo = System.out;
        Host host = new Host();
        LanPrinter.echo = System.out;
        LanPrinter printer = new LanPrinter();
        new AppStorage(host.activity).setPrinterPort(printer.getPort());
        System.out.println("lan printer stand-in: " + printer.getAddress() + " port " + printer.getPort() + " (the app's printer port setting)");
        BluetoothReceiptPrinter.echo = System.out;
        BluetoothReceiptPrinter.install(host.activity);
        System.out.println("bluetooth printer stand-in: " + BluetoothReceiptPrinter.NAME + " " + BluetoothReceiptPrinter.ADDRESS + " (bonded)");
        EkycServer ekyc = new EkycServer();
        ApiClient.baseUrl = ekyc.url();
        FaceApiClient.baseUrlB = ekyc.url();
        System.out.println("ekyc server stand-in: " + ekyc.url() + " (ApiClient.baseUrl, FaceApiClient.baseUrlB)");
        System.out.println("ready: MainActivity is running; type a call");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
                // end of input
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            if (line == null) {
                host.pump();
                continue;
            }
            if (line.equals(END) || line.trim().equals("quit")) {
                settle(host);
                return;
            }
            try {
                run(host, line.trim());
            } catch (Exception | AssertionError e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void run(Host host, String line) throws Exception {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] w = line.split("\\s+", 4);
        switch (w[0]) {
            case "call":
                host.call(w[1], w[2], Host.fromJson(w.length > 3 ? w[3] : null));
                break;
            case "invoke":
                host.dart.invokeMethod(w[1], w[2], Host.fromJson(w.length > 3 ? w[3] : null));
                break;
            case "listen":
                host.listen(w[1], Host.fromJson(rest(line, 2)));
                break;
            case "cancel":
                host.cancel(w[1], Host.fromJson(rest(line, 2)));
                break;
            case "send":
                host.send(w[1], Host.fromJson(rest(line, 2)));
                break;
            case "serve":
                System.out.println("serving " + w[1] + " at " + new FileServer(new File(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0).url);
                break;
            case "permissions":
                host.answerPermissions = "allow".equals(w[1]);
                break;
            case "camera":
                String[] files = line.split("\\s+");
                CameraFiles.use(Arrays.asList(files).subList(1, files.length));
                System.out.println("camera sees " + CameraFiles.currentFile());
                break;
            case "screenshot":
                host.screenshot(new File(rest(line, 1)));
                break;
            case "tap":
                System.out.println(host.tap(w[1]) ? "tapped " + w[1] : "no " + w[1] + " on the screen");
                break;
            case "wait":
                host.runFor((long) (Double.parseDouble(w[1]) * 1000));
                break;
            default:
                System.out.println("error: unknown command " + w[0]);
        }
    }

    private static String rest(String line, int words) {
        String[] w = line.split("\\s+", words + 1);
        return w.length > words ? w[words] : null;
    }

    /** At the end of input, lets pending work finish: until 3 s pass with nothing new. */
    private static void settle(Host host) {
        int seen = -1;
        while (seen != host.dart.messages.size()) {
            seen = host.dart.messages.size();
            host.runFor(3000);
        }
    }
}

/*
 * Calls the ms_downloader channel's downloadFile from the Dart side through a Host, against a
 * local FileServer that serves a temporary folder. Each test builds the call's arguments with
 * download, then checks the reply's kind and value. For a success it also checks that the saved
 * file under the app's files directory holds exactly the served bytes. Downloads run both through
 * WorkManager and without it. The failures cover a missing file, reported with the server's 404,
 * and a refused permission.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.console.FileServer;
import vn.com.misa.eshop.console.Host;

@RunWith(RobolectricTestRunner.class)
public class MsDownloaderPluginTest {
    private static final String CHANNEL = "ms_downloader";

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    /**
     * Filled from a Random seeded with 7, so every run serves the same content and assertSaved can
     * compare the bytes one by one.
     */
    private final byte[] bytes = new byte[50_000];
    private Host host;
    private FileServer server;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(bytes);
        Files.write(new File(served.getRoot(), "receipt.pdf").toPath(), bytes);
        // The server serves the temporary folder, so its url plus "receipt.pdf" reaches the file
        // written just above.
        server = new FileServer(served.getRoot(), 0);
        host = new Host();
        // Permission requests are answered as granted, so the calls reach the download;
        // deniedPermissionRepliesAnError sets this back to false.
        host.answerPermissions = true;
        // Robolectric keeps WorkManager's static instance from test to test: start one for this
        // test's app, as a new process of the app would.
        Context app = host.activity.getApplicationContext();
        // The delegate is replaced only when the shared instance belongs to another application
        // context, so a WorkManager already built for this app is kept.
        if (WorkManagerImpl.getInstance().getApplicationContext() != app) {
            Configuration configuration = new Configuration.Builder().build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        }
    }

    @After
    public void tearDown() {
        // Stops the server with a delay of 0, so nothing of it outlasts the test.
        server.server.stop(0);
    }

    private Map<String, Object> download(String path, boolean useWorkManager) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("url", server.url + path);
        // The target keeps a "saved/" directory before the name, and assertSaved looks for it
        // under getFilesDir.
        arguments.put("fileName", "saved/" + path);
        arguments.put("headers", Collections.singletonMap("Accept", "*/*"));
        arguments.put("useWorkManager", useWorkManager);
        return arguments;
    }

    private void assertSaved(Message reply) throws Exception {
        File file = new File(host.activity.getFilesDir(), "saved/receipt.pdf");
        assertEquals("success", reply.kind);
        // A success carries a one-entry map whose KEY_FILE_PATH is the saved file's path.
        assertEquals(Collections.singletonMap("KEY_FILE_PATH", file.getPath()), reply.value);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadThroughWorkManagerSavesTheFile() throws Exception {
        assertSaved(host.call(CHANNEL, "downloadFile", download("receipt.pdf", true)));
        // WorkManager ends the work on the main looper after the reply: let it, before the next test
        host.runFor(1000);
    }

    @Test
    public void downloadWithoutWorkManagerSavesTheFile() throws Exception {
        assertSaved(host.call(CHANNEL, "downloadFile", download("receipt.pdf", false)));
    }

    @Test
    public void missingFileRepliesTheDownloadError() {
        Message reply = host.call(CHANNEL, "downloadFile", download("missing.pdf", false));
        assertEquals("error", reply.kind);
        assertEquals("downloadException", ((List<?>) reply.value).get(0));
        // The error's second element is its message, which must begin with "HTTP 404". The whole
        // value is given as the assertion message, so a failure shows what came back.
        assertTrue(String.valueOf(reply.value), ((String) ((List<?>) reply.value).get(1)).startsWith("HTTP 404"));
    }

    @Test
    public void deniedPermissionRepliesAnError() {
        host.answerPermissions = false;
        Message reply = host.call(CHANNEL, "downloadFile", download("receipt.pdf", false));
        // The refusal follows a permission request made with code 1001, and no file is left
        // behind.
        assertEquals(1001, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        assertEquals("error", reply.kind);
        assertEquals("requestPermission", ((List<?>) reply.value).get(0));
        assertFalse(new File(host.activity.getFilesDir(), "saved/receipt.pdf").exists());
    }
}

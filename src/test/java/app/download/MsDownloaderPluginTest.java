package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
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

    private final byte[] bytes = new byte[50_000];
    private Host host;
    private FileServer server;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        new Random(7).nextBytes(bytes);
        Files.write(new File(served.getRoot(), "receipt.pdf").toPath(), bytes);
        server = new FileServer(served.getRoot());
        host = new Host();
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    private Map<String, Object> download(String path, boolean useWorkManager) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("url", server.url + path);
        arguments.put("fileName", "saved/" + path);
        arguments.put("headers", Collections.singletonMap("Accept", "*/*"));
        arguments.put("useWorkManager", useWorkManager);
        return arguments;
    }

    private void grant() {
        shadowOf(host.activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS");
    }

    private void assertSaved(Message reply) throws Exception {
        File file = new File(host.activity.getFilesDir(), "saved/receipt.pdf");
        assertEquals("success", reply.kind);
        assertEquals(Collections.singletonMap("KEY_FILE_PATH", file.getPath()), reply.value);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void allowedDownloadThroughWorkManagerSavesTheFile() throws Exception {
        int from = host.dart.messages.size();
        host.dart.invokeMethod(CHANNEL, "downloadFile", download("receipt.pdf", true));
        host.answerPermissions(true);
        assertSaved(host.await(from, m -> CHANNEL.equals(m.channel)));
    }

    @Test
    public void downloadWithoutWorkManagerSavesTheFile() throws Exception {
        grant();
        assertSaved(host.call(CHANNEL, "downloadFile", download("receipt.pdf", false)));
    }

    @Test
    public void missingFileRepliesTheDownloadError() {
        grant();
        Message reply = host.call(CHANNEL, "downloadFile", download("missing.pdf", false));
        assertEquals("error", reply.kind);
        assertEquals("downloadException", ((java.util.List<?>) reply.value).get(0));
        assertTrue(String.valueOf(reply.value), ((String) ((java.util.List<?>) reply.value).get(1)).startsWith("HTTP 404"));
    }

    @Test
    public void deniedPermissionLeavesTheCallUnanswered() {
        int from = host.dart.messages.size();
        host.dart.invokeMethod(CHANNEL, "downloadFile", download("receipt.pdf", false));
        host.answerPermissions(false);
        host.runFor(1000);
        assertEquals(from, host.dart.messages.size());
        assertFalse(new File(host.activity.getFilesDir(), "saved/receipt.pdf").exists());
    }
}

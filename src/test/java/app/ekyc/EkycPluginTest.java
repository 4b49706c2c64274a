/*
 * Runs the eKYC channel's startEkycOcr and startEkycPassport from the Dart call to the reply. card
 * makes the card photos, CameraFiles gives them to the rear camera, and EkycServer answers the
 * checks. start plays the user: it sends the call and keeps running the looper, tapping next where
 * a screen shows it and capture once the rear camera is ready, until Dart gets a message. The
 * tests read the result map: both sides for a card, one side for a passport, NETWORK_PROBLEM when
 * the server is closed, and the refusals when the token is empty.
 */
package app.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import api.face.ApiClient;
import app.camera.Camera2Fragment;
import ekyc.ui.BaseEkycActivity;
import camera.files.CameraFiles;
import ekyc.server.EkycServer;
import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** The eKYC channel's card and passport OCR, from the Dart call to its reply, with the camera seeing image files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EkycPluginTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    EkycServer server;
    Host host;

    @Before
    public void setUp() throws Exception {
        // Robolectric's log goes to standard output, so the flow's logs show up with the test
        // results.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new EkycServer();
        ApiClient.baseUrl = server.url();
        host = new Host();
        host.answerPermissions = true;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A card photo: a coloured card with a dark band and lines of "text", on a light table. */
    File card(String name, int color) throws Exception {
        // The card is inset 60 by 40 pixels in the 1280 by 810 frame, with 30-pixel corners. It
        // has a dark block on the left and nine 20-pixel bars on the right, at y = 160, 220, …
        // 640.
        Bitmap bitmap = Bitmap.createBitmap(1280, 810, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 235, 225));
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRoundRect(60, 40, 1220, 770, 30, 30, paint);
        paint.setColor(Color.rgb(40, 40, 60));
        canvas.drawRect(100, 120, 420, 520, paint);
        for (int y = 160; y < 700; y += 60) canvas.drawRect(480, y, 1160, y + 20, paint);
        // newFile throws if the name already exists in the folder, so each photo in a test needs
        // its own name.
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static Map<String, Object> tokens(String accessToken) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("access_token", accessToken);
        arguments.put("token_id", "token-id");
        arguments.put("token_key", "token-key");
        return arguments;
    }

    /** Calls the method and, as the user, taps capture and then next on each capture screen until the reply comes. */
    Message start(String method, Map<String, Object> arguments) {
        int from = host.dart.messages.size();
        host.dart.invokeMethod(MainActivity.EKYC_CHANNEL, method, arguments);
        long end = System.currentTimeMillis() + 90_000;
        // Each pass runs 1.5 seconds of looper work. The loop ends at the first message Dart
        // receives, or after 90 seconds; assertTrue then reports "no reply".
        while (host.dart.messages.size() == from && System.currentTimeMillis() < end) {
            host.runFor(1500);
            // Only a BaseEkycActivity on top has a rear camera fragment to look at; on any other
            // screen, camera stays null.
            Camera2Fragment camera = host.top() instanceof BaseEkycActivity ? ((BaseEkycActivity) host.top()).rearFragment : null;
            // Next is tried first. Capture is tapped only when no next button was tapped and the
            // rear camera has an open session and is detecting, so no shot is asked for before the
            // camera is ready.
            if (!host.tap("btnNext") && camera != null && camera.captureSession != null && camera.detecting) host.tap("btnCapture");
        }
        assertTrue("no reply", host.dart.messages.size() > from);
        // The first message after the call is taken as the reply.
        return host.dart.messages.get(from);
    }

    @Test
    public void cardOcrReturnsBothSidesResult() throws Exception {
        CameraFiles.use(Arrays.asList(card("front.jpg", Color.rgb(60, 120, 170)).getPath(), card("back.jpg", Color.rgb(90, 150, 90)).getPath()));
        Message reply = start("startEkycOcr", tokens("Bearer access"));
        assertEquals("success", reply.kind);
        Map<?, ?> result = (Map<?, ?>) reply.value;
        assertTrue(String.valueOf(result.get("INFO_RESULT")), ((String) result.get("INFO_RESULT")).contains("\"has_back\":true"));
        assertTrue(String.valueOf(result.get("LIVENESS_CARD_FRONT_RESULT")), ((String) result.get("LIVENESS_CARD_FRONT_RESULT")).contains("\"liveness\":\"success\""));
        assertTrue(String.valueOf(result.get("LIVENESS_CARD_REAR_RESULT")), ((String) result.get("LIVENESS_CARD_REAR_RESULT")).contains("\"liveness\":\"success\""));
        // 64 characters is the length of a SHA-256 written in hex.
        assertEquals(64, ((String) result.get("HASH_FRONT")).length());
        assertEquals(64, ((String) result.get("HASH_REAR")).length());
        assertTrue(new File((String) result.get("FRONT_IMAGE")).isFile());
        assertTrue(new File((String) result.get("REAR_IMAGE")).isFile());
        assertNotNull(result.get("CLIENT_SESSION_RESULT"));
        assertEquals("DONE", result.get("LAST_STEP"));
    }

    @Test
    public void passportReturnsItsResult() throws Exception {
        CameraFiles.use(Arrays.asList(card("passport.jpg", Color.rgb(150, 60, 60)).getPath()));
        Message reply = start("startEkycPassport", tokens("Bearer access"));
        assertEquals("success", reply.kind);
        Map<?, ?> result = (Map<?, ?>) reply.value;
        assertTrue(String.valueOf(result.get("INFO_RESULT")), ((String) result.get("INFO_RESULT")).contains("\"type_id\":5"));
        assertTrue(String.valueOf(result.get("LIVENESS_CARD_FRONT_RESULT")), ((String) result.get("LIVENESS_CARD_FRONT_RESULT")).contains("\"liveness\":\"success\""));
        assertEquals(64, ((String) result.get("HASH_FRONT")).length());
        assertTrue(new File((String) result.get("FRONT_IMAGE")).isFile());
        assertNotNull(result.get("CLIENT_SESSION_RESULT"));
        assertEquals("DONE", result.get("LAST_STEP"));
    }

    /** The eKYC server can't be reached (connections refused): the card photos' uploads fail, and the reply says so. */
    @Test
    public void anUnreachableServerIsReportedAsFailedUploads() throws Exception {
        CameraFiles.use(Arrays.asList(card("front.jpg", Color.rgb(60, 120, 170)).getPath(), card("back.jpg", Color.rgb(90, 150, 90)).getPath()));
        server.close();
        Message reply = start("startEkycOcr", tokens("Bearer access"));
        // An unreachable server shows up in the result map as "upload_failed" under
        // NETWORK_PROBLEM. The reply kind is not checked here.
        assertEquals("upload_failed", ((Map<?, ?>) reply.value).get("NETWORK_PROBLEM"));
    }

    @Test
    public void callWithoutAccessTokenReturnsTheRefusals() throws Exception {
        CameraFiles.use(Arrays.asList(card("passport.jpg", Color.rgb(150, 60, 60)).getPath()));
        Message reply = start("startEkycPassport", tokens(""));
        // Even with an empty token the reply is a success and the flow reaches DONE; the refusal
        // comes back inside INFO_RESULT.
        assertEquals("success", reply.kind);
        Map<?, ?> result = (Map<?, ?>) reply.value;
        assertTrue(String.valueOf(result.get("INFO_RESULT")), ((String) result.get("INFO_RESULT")).contains("IDG-00000401"));
        assertEquals("DONE", result.get("LAST_STEP"));
    }
}

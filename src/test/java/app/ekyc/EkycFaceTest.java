/*
 * Runs startEkycFace on the eKYC channel from the Dart call to its reply. faceInFront makes four
 * synthetic face JPEGs and gives them to CameraFiles as the camera's frames, and the checks go to
 * the EkycServer that setUp points ApiClient.baseUrl at. The tests read the reply map: the
 * liveness and mask results as JSON, each portrait file's SHA-256 against the hash in the reply,
 * and the 3D scan file. Separate tests turn the front sensor's orientation to 0, take the portrait
 * screen through pause, stop and resume mid-scan, and send an empty access token.
 */
package app.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.SurfaceHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import api.face.ApiClient;

import app.ekyc.camera.CameraFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import camera.files.CameraFiles;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import ekyc.server.EkycServer;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** startEkycFace from Dart through MainActivity's wiring: the oval captures, their checks on the server stand-in, the result back to Dart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EkycFaceTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    EkycServer server;
    Host host;

    @Before
    public void setUp() throws Exception {
        server = new EkycServer();
        // ApiClient.baseUrl is static, so each test points it at its own server before any call
        // goes out.
        ApiClient.baseUrl = server.url();
        host = new Host();
        // Granting CAMERA in advance means the flow never waits on a permission request.
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A face in front of the camera: a skin-coloured oval with dark eyes on a grey wall, as a JPEG file. */
    public static String face(File dir, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(60, 70, 80));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(224, 172, 140));
        // The oval is 240 by 320 pixels, centred at (320, 240) in the 640 by 480 frame. Its two
        // eyes are 100 pixels apart on y = 200, above the centre.
        canvas.drawOval(200, 80, 440, 400, paint);
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawCircle(270, 200, 18, paint);
        canvas.drawCircle(370, 200, 18, paint);
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    public static String sha256(String path) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(new File(path).toPath()))) {
            // Two lowercase hex digits per byte give the 64-character form that the reply's hash
            // fields are compared against.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    Map<String, Object> faceInFront(String accessToken) throws Exception {
        List<String> files = new ArrayList<>();
        // face0 to face3 are the same image under four names.
        for (int i = 0; i < 4; i++) files.add(face(temp.getRoot(), "face" + i));
        // The files are queued before the call is sent, so the camera already has them when the
        // capture screen opens.
        CameraFiles.use(files);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("access_token", accessToken);
        arguments.put("token_id", "token-id");
        arguments.put("token_key", "token-key");
        return arguments;
    }

    Map<?, ?> startEkycFace(String accessToken) throws Exception {
        Message reply = host.call(MainActivity.EKYC_CHANNEL, "startEkycFace", faceInFront(accessToken));
        // The reply kind is asserted here, so callers only deal with the result map.
        assertEquals("success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    @Test
    public void startEkycFaceReturnsTheChecksOfTheOvalCaptures() throws Exception {
        Map<?, ?> result = startEkycFace("Bearer access");
        assertEquals("success", new JSONObject((String) result.get("LIVENESS_FACE_RESULT")).getJSONObject("object").getString("liveness"));
        assertEquals("no", new JSONObject((String) result.get("MASKED_FACE_RESULT")).getJSONObject("object").getString("masked"));
        assertEquals(sha256((String) result.get("PORTRAIT_FAR_IMAGE")), result.get("HASH_FAR_PORTRAIT"));
        assertEquals(sha256((String) result.get("PORTRAIT_NEAR_IMAGE")), result.get("HASH_NEAR_PORTRAIT"));
        // The scan file's text must contain the line "f 1 2 3 4".
        assertTrue(new String(Files.readAllBytes(new File((String) result.get("PORTRAIT_SCAN3D")).toPath())).contains("f 1 2 3 4"));
        assertTrue(((String) result.get("CLIENT_SESSION_RESULT")).endsWith("_"));
        assertEquals("DONE", result.get("LAST_STEP"));
    }

    @Test
    public void aFrontCameraWhoseSensorIsNotTurnedGivesThePortraits() throws Exception {
        CameraManager cameras = (CameraManager) host.activity.getSystemService(Context.CAMERA_SERVICE);
        // The characteristics of camera "1" get a sensor orientation of 0, and the portraits must
        // still come back with hashes that match their files.
        ShadowCameraCharacteristics front = Shadow.extract(cameras.getCameraCharacteristics("1"));
        front.set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        Map<?, ?> result = startEkycFace("Bearer access");
        assertEquals(sha256((String) result.get("PORTRAIT_FAR_IMAGE")), result.get("HASH_FAR_PORTRAIT"));
        assertEquals(sha256((String) result.get("PORTRAIT_NEAR_IMAGE")), result.get("HASH_NEAR_PORTRAIT"));
    }

    /** The user sends the app to the background during the scan and comes back: the sensors rest meanwhile, and the scan ends. */
    @Test
    public void theScanGoesOnAfterTheAppComesBackFromTheBackground() throws Exception {
        SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the screen has a sensor to register with; without it, the
        // listener check after the pause would not test anything.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Messages already recorded are skipped: await only looks at the ones after this index.
        int from = host.dart.messages.size();
        // invokeMethod sends the call without waiting for its reply, so the test can drive the
        // screen's lifecycle while the scan runs.
        host.dart.invokeMethod(MainActivity.EKYC_CHANNEL, "startEkycFace", faceInFront("Bearer access"));
        long end = System.currentTimeMillis() + 30_000;
        // The looper is stepped 20 ms at a time, for up to 30 seconds, until the portrait screen
        // is on top with an open capture session. If that never happens, the cast below fails.
        while (!(host.top() instanceof VnptPortraitActivity && ((VnptPortraitActivity) host.top()).faceCameraFragment.captureSession != null)
                && System.currentTimeMillis() < end) {
            host.runFor(20);
        }
        VnptPortraitActivity screen = (VnptPortraitActivity) host.top();
        CameraFragment camera = screen.faceCameraFragment;
        SurfaceHolder holder = camera.surfaceView.getHolder();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        assertFalse(shadowOf(sensors).hasListener(screen.sensorListener));
        // As on a device, the preview's surface goes when the screen stops and comes back when it starts.
        instrumentation.callActivityOnStop(screen);
        // The holder's callbacks are called by hand, because stopping the activity does not
        // destroy the surface on its own here.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) callback.surfaceDestroyed(holder);
        // Running for 500 ms with the screen stopped lets the work queued by the stop finish
        // before the screen starts again.
        host.runFor(500);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) callback.surfaceCreated(holder);
        instrumentation.callActivityOnResume(screen);
        // The reply is the first message after from on this channel for startEkycFace whose kind
        // is not "call", so the outgoing call itself is not taken for the answer.
        Message reply = host.await(from, m -> MainActivity.EKYC_CHANNEL.equals(m.channel) && "startEkycFace".equals(m.method) && !"call".equals(m.kind));
        Map<?, ?> result = (Map<?, ?>) reply.value;
        assertEquals(sha256((String) result.get("PORTRAIT_NEAR_IMAGE")), result.get("HASH_NEAR_PORTRAIT"));
    }

    @Test
    public void anEmptyAccessTokenIsRefusedAndNoHashComesBack() throws Exception {
        Map<?, ?> result = startEkycFace("");
        // With an empty token, the liveness result carries the refusal code in its message field,
        // and the reply has no far-portrait hash at all.
        assertEquals("IDG-00000401", new JSONObject((String) result.get("LIVENESS_FACE_RESULT")).getString("message"));
        assertFalse(result.containsKey("HASH_FAR_PORTRAIT"));
    }
}

/*
 * Each test runs against a fresh EkycServer whose URL becomes FaceApiClient's base URL, with a
 * fixed bearer token in the SDK config, and the server is closed afterwards. The first test chains
 * the calls so that later ones use the hashes earlier ones returned. The second launches the SDK's
 * rear activity with an external add-face URL and checks the path that addFace then requests.
 */
package api.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.telviren.idg.sdk.activity.VnptRearActivity;
import com.telviren.idg.sdk.model.CustomerInformation;

import com.telviren.idg.sdk.utils.SdkConfig;
import ekyc.server.EkycServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

/** FaceApiClient's calls against the eKYC server stand-in: upload, enroll, search, compare. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceApiClientTest {

    EkycServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = new EkycServer();
        context = RuntimeEnvironment.getApplication();
        // These fields are static, so they are set again before every test.
        FaceApiClient.baseUrlB = server.url();
        SdkConfig.authorization = "Bearer test-token";
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * A 96 x 96 bitmap with a 48 x 64 oval on a plain background, so different colour pairs give
     * images with different bytes.
     */
    static Bitmap face(int background, int skin) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(skin);
        canvas.drawOval(24, 16, 72, 80, paint);
        return bitmap;
    }

    @Test
    public void uploadsEnrollsSearchesAndCompares() throws Exception {
        // The returned hash must be the lowercase hex SHA-256 of the JPEG that the upload saved as
        // imageDir/img_temp.jpg.
        String hash = FaceApiClient.uploadImage(context, face(Color.WHITE, Color.rgb(224, 172, 140)));
        File saved = new File(context.getDir("imageDir", Context.MODE_PRIVATE), "img_temp.jpg");
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(saved.toPath()))) {
            // %02x writes two lowercase hex digits per byte, so the 32-byte digest becomes 64
            // characters.
            expected.append(String.format("%02x", b));
        }
        assertEquals(expected.toString(), hash);

        // addFace takes no hash, yet the enrolled face_hash must equal the last upload's hash, so
        // it uses the image the upload left behind.
        JSONObject added = new JSONObject(FaceApiClient.addFace(context, new CustomerInformation("079000000001", "Nguyen Van A", "0900000000", "Ha Noi")));
        assertEquals(hash, added.getJSONObject("object").getString("face_hash"));

        JSONObject found = new JSONObject(FaceApiClient.searchFace(hash)).getJSONObject("object");
        assertEquals("FOUND", found.getString("msg"));
        assertEquals("Nguyen Van A", found.getJSONObject("customer_information").getString("name"));

        // The second image must get a non-empty hash that differs from the first, which the
        // NOMATCH check below depends on.
        String other = FaceApiClient.uploadImage(context, face(Color.BLACK, Color.rgb(90, 60, 40)));
        assertTrue(!other.isEmpty() && !other.equals(hash));
        JSONObject same = new JSONObject(FaceApiClient.compareFaces(hash, hash, "")).getJSONObject("object");
        assertEquals("MATCH", same.getString("msg"));
        JSONObject different = new JSONObject(FaceApiClient.compareFacesGeneral(hash, other, server.url())).getJSONObject("object");
        assertEquals("NOMATCH", different.getString("msg"));

        // The last recorded request is the general comparison, so its query must carry
        // challenge_code and its headers token-id.
        EkycServer.Received compare = server.requests.get(server.requests.size() - 1);
        assertTrue(compare.path.startsWith("/ai/v1/face/compare-general?challenge_code="));
        assertTrue(compare.headers.containsKey("token-id"));
    }

    /** A calling app that names its own servers: the SDK's screen takes URL_ADD_FACE, and the enrolment goes there. */
    @Test
    public void enrolsAtTheAddFaceUrlThatTheCallerNames() throws Exception {
        Intent launch = new Intent(context, VnptRearActivity.class).putExtra("IS_USE_EXTERNAL_SERVER", true)
                .putExtra("URL_ADD_FACE", server.url() + "/face-service/face/add?caller=1");
        // create() runs only onCreate, which is enough for the activity to read the extras into
        // the SDK config.
        Robolectric.buildActivity(VnptRearActivity.class, launch).create();
        try {
            FaceApiClient.addFace(context, new CustomerInformation("079000000001", "Nguyen Van A", "0900000000", "Ha Noi"));
        } finally {
            // Reset in finally, because this static flag would otherwise carry over into later
            // tests.
            SdkConfig.customUrlEnabled = false;
        }
        // The path and query must match exactly as given, query included.
        assertEquals("/face-service/face/add?caller=1", server.requests.get(server.requests.size() - 1).path);
    }
}

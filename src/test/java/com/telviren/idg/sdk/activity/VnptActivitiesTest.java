/*
 * Runs the rear, front and identity screens end to end under Robolectric. Each test chooses the
 * picture files that CameraFiles will show, builds the screen with the intent from launch, taps
 * capture and next in the fragment tagged UIFragment, and then reads the extras of the finished
 * activity. setUp grants the camera permission, installs CameraStandIn and starts a new EkycServer
 * before any screen is built; tearDown closes the server. await, click and result keep the main
 * looper moving while the screens' background work and server calls complete.
 */
package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import camera.files.CameraFiles;
import camera.files.CameraStandIn;
import ekyc.server.EkycServer;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.widget.BasicGuideDrawable;
import com.telviren.idg.sdk.widget.BasicGuideText;

/**
 * The SDK's screens that a calling app starts by intent, each with made extras, cards (and a face)
 * in front of the camera stand-in and the eKYC server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VnptActivitiesTest {

    /**
     * A new server for each test, whose url goes into every launch intent as CHANGE_BASE_URL.
     */
    EkycServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = new EkycServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Installed before any screen is built, because setup() brings each screen up at once and
        // it reaches for the camera right away.
        CameraStandIn.install(app);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A calling app's launch: tokens, the server, no guide screen first. */
    Intent launch(Class<?> screen) {
        // Every test starts from these extras and may add more, as the identity test does.
        // INPUT_CLIENT_SESSION "session-7" is the value each test expects back as
        // CLIENT_SESSION_RESULT.
        return new Intent(app, screen).putExtra("ACCESS_TOKEN", "bearer test-token").putExtra("TOKEN_ID", "id-1")
                .putExtra("TOKEN_KEY", "key-1").putExtra("CHANGE_BASE_URL", server.url())
                .putExtra("IS_SHOW_TUTORIAL", false).putExtra("IS_CHECK_LIVENESS_CARD", true)
                .putExtra("INPUT_CLIENT_SESSION", "session-7");
    }

    /** A picture file made in the test: a coloured card (or face) on a plain background. */
    String picture(String name, int background, int color, boolean oval) throws Exception {
        // The picture is a 640x400 canvas. A card is the rectangle 80..560 by 60..340, and a face
        // is an oval 220..420 by 60..340. A black block at 110..230 by 100..250 is drawn on top of
        // either shape.
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(color);
        if (oval) canvas.drawOval(220, 60, 420, 340, paint);
        else canvas.drawRect(80, 60, 560, 340, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(110, 100, 230, 250, paint);
        // Each picture is written as a JPEG at quality 95 to a temp file that is deleted when the
        // JVM exits. The path returned is what CameraFiles.use takes.
        File file = File.createTempFile(name, ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    static void await(BooleanSupplier done, String what) throws Exception {
        // Tries up to 600 rounds. Each round moves the looper clock 50 ms and also sleeps 50 ms of
        // real time, so background threads get to run; that gives at most about 30 s of each kind
        // of time.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs whatever the final round queued. The assertion then names what was
        // being waited for.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    static void click(Activity activity, String fragmentTag, int id) throws Exception {
        // Waits until the button exists in the tagged fragment, is shown and is enabled.
        await(() -> {
            View view = view(activity, fragmentTag, id);
            return view != null && view.isShown() && view.isEnabled();
        }, "button " + activity.getResources().getResourceEntryName(id));
        // A user's tap comes a moment later (the screens ignore a second tap within a second).
        Thread.sleep(1000);
        // Both the real clock and the looper clock move on by one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The view is looked up again rather than kept from the wait, in case the fragment's view
        // changed in between.
        view(activity, fragmentTag, id).performClick();
    }

    static View view(Activity activity, String fragmentTag, int id) {
        androidx.fragment.app.Fragment fragment = ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Gives null when the fragment is missing or its view is not inflated yet, and await
        // treats null as not ready.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    static Intent result(Activity activity) throws Exception {
        // Waits for the screen to finish, then requires RESULT_OK before handing back the result
        // intent.
        await(activity::isFinishing, "the result");
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void rearActivityReturnsTheRearCardChecked() throws Exception {
        // One picture, because the rear screen takes a single capture.
        CameraFiles.use(List.of(picture("rear", Color.GRAY, Color.rgb(30, 90, 200), false)));
        Activity activity = Robolectric.buildActivity(VnptRearActivity.class, launch(VnptRearActivity.class)).setup().get();
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnCapture);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnNext);
        Intent result = result(activity);
        String hash = result.getStringExtra("HASH_REAR");
        // 64 characters is the length of a 32-byte digest written in hex.
        assertEquals(64, hash.length());
        assertEquals("success", new JSONObject(result.getStringExtra("LIVENESS_CARD_REAR_RESULT")).getJSONObject("object").getString("liveness"));
        assertTrue(new File(result.getStringExtra("REAR_IMAGE")).isFile());
        assertEquals("session-7", result.getStringExtra("CLIENT_SESSION_RESULT"));
    }

    @Test
    public void frontActivityReturnsTheFrontCardReadAndChecked() throws Exception {
        CameraFiles.use(List.of(picture("front", Color.GRAY, Color.rgb(200, 60, 40), false)));
        Activity activity = Robolectric.buildActivity(VnptFrontActivity.class, launch(VnptFrontActivity.class)).setup().get();
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnCapture);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnNext);
        Intent result = result(activity);
        String hash = result.getStringExtra("HASH_FRONT");
        assertEquals(64, hash.length());
        JSONObject ocr = new JSONObject(result.getStringExtra("INFO_RESULT")).getJSONObject("object");
        // The OCR object that the server gives for this picture has type_id -1.
        assertEquals(-1, ocr.getInt("type_id"));
        assertEquals("success", new JSONObject(result.getStringExtra("LIVENESS_CARD_FRONT_RESULT")).getJSONObject("object").getString("liveness"));
        assertTrue(new File(result.getStringExtra("FRONT_IMAGE_FULL")).isFile());
        // CROP_PARAM must be two runs of digits and dots joined by one comma, for example
        // "0.5,12".
        assertTrue(result.getStringExtra("CROP_PARAM").matches("[0-9.]+,[0-9.]+"));
        assertEquals("DONE", result.getStringExtra("LAST_STEP"));
        assertEquals("session-7", result.getStringExtra("CLIENT_SESSION_RESULT"));
    }

    /** The front screen's captions: the capture screen's choices and the card guide's steps, in the text colour and with a size. */
    @Test
    public void frontActivityCaptionsShowInTheTextColour() throws Exception {
        // The expected colour is read from the app's resources, so the test follows any change to
        // colorEKYCTextContentMain.
        int colour = ContextCompat.getColor(app, R.color.colorEKYCTextContentMain);
        Activity capture = Robolectric.buildActivity(VnptFrontActivity.class, launch(VnptFrontActivity.class)).setup().get();
        await(() -> view(capture, "UIFragment", R.id.txtChooseNext) != null, "the capture screen");
        TextView choice = ((BasicGuideText) view(capture, "UIFragment", R.id.txtChooseNext)).textView;
        assertTrue(choice.getTextSize() > 0);
        assertEquals(colour, choice.getCurrentTextColor());
        // The guide layout is inflated on its own, without a parent, so its step item can be
        // checked without opening the guide screen.
        View guide = capture.getLayoutInflater().inflate(R.layout.ekyc_guide_cmt, null);
        assertEquals(colour, ((BasicGuideDrawable) guide.findViewById(R.id.itemCardStep1)).textView.getCurrentTextColor());
    }

    @Test
    public void identityActivityReturnsCardFaceAndTheFourChecks() throws Exception {
        // Three pictures in capture order: front card, rear card, then a skin-coloured oval on
        // white for the face.
        CameraFiles.use(List.of(picture("front", Color.GRAY, Color.rgb(200, 60, 40), false),
                picture("rear", Color.GRAY, Color.rgb(30, 90, 200), false),
                picture("face", Color.WHITE, Color.rgb(224, 172, 140), true)));
        // These two extras add the face liveness and masked-face checks on top of the shared
        // launch extras.
        Intent launch = launch(VnptIdentityActivity.class).putExtra("CHECK_LIVENESS_FACE", 1)
                .putExtra("IS_CHECK_MASKED_FACE", true);
        Activity activity = Robolectric.buildActivity(VnptIdentityActivity.class, launch).setup().get();
        // Three capture and next pairs, one for each picture, in the same order as the list above.
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnCapture);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnNext);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnCapture);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnNext);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnCapture);
        click(activity, "UIFragment", com.telviren.idg.sdk.R.id.btnNext);
        Intent result = result(activity);
        JSONObject ocr = new JSONObject(result.getStringExtra("INFO_RESULT")).getJSONObject("object");
        assertEquals(64, result.getStringExtra("HASH_FRONT").length());
        assertTrue(ocr.getBoolean("has_back"));
        assertEquals(64, result.getStringExtra("HASH_REAR").length());
        assertEquals(64, result.getStringExtra("HASH_PORTRAIT").length());
        assertTrue(new JSONObject(result.getStringExtra("COMPARE_RESULT")).getJSONObject("object").has("prob"));
        assertTrue(new JSONObject(result.getStringExtra("LIVENESS_FACE_RESULT")).getJSONObject("object").has("liveness"));
        assertEquals("no", new JSONObject(result.getStringExtra("MASKED_FACE_RESULT")).getJSONObject("object").getString("masked"));
        assertTrue(new File(result.getStringExtra("PORTRAIT_IMAGE")).isFile());
        assertEquals("session-7", result.getStringExtra("CLIENT_SESSION_RESULT"));
    }
}

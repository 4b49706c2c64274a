/*
 * Runs VnptPortraitActivity under Robolectric against an EkycServer whose url is also set as
 * ApiClient.baseUrl. The first test uploads a face through ApiClient to get a card hash, then
 * launches the STANDARD flow with the tutorial and compare turned on. It goes help screen,
 * Understand, capture, next, and checks the result extras. The second test removes camera "1"
 * before launch and checks the notice toast and that the screen gave back its camera lock.
 * runUntil moves the main looper and real time together until a condition holds.
 */
package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import api.face.ApiClient;

import app.ekyc.EkycFaceTest;

import camera.files.CameraFiles;
import camera.files.CameraStandIn;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import ekyc.server.EkycServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The STANDARD face path: help screen, portrait capture on the portrait camera, the checks and the compare with a given face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VnptPortraitActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    EkycServer server;

    @Before
    public void setUp() throws Exception {
        server = new EkycServer();
        // The static base URL is changed for each test, so ApiClient calls made by the test itself
        // also reach this server.
        ApiClient.baseUrl = server.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraStandIn.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 60 s of real time and is checked before every wait. Each turn sleeps 50
        // ms and then moves the looper 50 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void standardCapturesOnePortraitAndReturnsItsChecks() throws Exception {
        String face = EkycFaceTest.face(temp.getRoot(), "face");
        CameraFiles.use(Arrays.asList(face, face));
        // The authorization has to be set before uploadImageHash, which the test calls directly to
        // get the hash it then passes as HASH_IMAGE_COMPARE.
        SdkConfig.authorization = "Bearer access";
        String cardFace = ApiClient.uploadImageHash(face, "card");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class)
                .putExtra("ACCESS_TOKEN", "Bearer access")
                .putExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue())
                .putExtra("IS_SHOW_TUTORIAL", true)
                .putExtra("CHECK_LIVENESS_FACE", SDKEnum.ModeCheckLiveNessFace.iBETA.getValue())
                .putExtra("IS_CHECK_MASKED_FACE", true)
                .putExtra("IS_COMPARE_FLOW", true)
                .putExtra("HASH_IMAGE_COMPARE", cardFace);
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();

        // The help screen first; Understand goes on to the capture screen.
        runUntil(() -> activity.basicHelpFragment.getView() != null);
        // A tap within a second of the clock's start counts as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.basicHelpFragment.getView().findViewById(R.id.btnUnderstand).performClick();
        // Waits for both the capture view and the front fragment's capture session, so the capture
        // tap finds an open session.
        runUntil(() -> activity.portraitCaptureFragment.getView() != null && activity.frontFragment.mCaptureSession != null);
        // The same one-second looper gap as before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.portraitCaptureFragment.captureButton.performClick();
        // Capture is done only when both the captured bitmap and the preview bitmap are set.
        runUntil(() -> activity.portraitCaptureFragment.capturedBitmap != null && activity.portraitCaptureFragment.previewBitmap != null);
        // The focus was unlocked with one cancel; the repeating preview no longer carries it.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_TRIGGER_IDLE),
                activity.frontFragment.mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_TRIGGER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.portraitCaptureFragment.nextButton.performClick();
        runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // The hash in the result must be the SHA-256 of the saved full portrait file, as worked
        // out by EkycFaceTest.sha256.
        assertEquals(EkycFaceTest.sha256(result.getString("PORTRAIT_IMAGE_FULL")), result.getString("HASH_PORTRAIT"));
        assertEquals("success", new JSONObject(result.getString("LIVENESS_FACE_RESULT")).getJSONObject("object").getString("liveness"));
        assertEquals("no", new JSONObject(result.getString("MASKED_FACE_RESULT")).getJSONObject("object").getString("masked"));
        // The captured portrait, not the card's file, went to the compare; the stand-in answers with its similarity.
        assertTrue(new JSONObject(result.getString("COMPARE_RESULT")).getJSONObject("object").has("prob"));
    }

    @Test
    public void withoutAFrontCameraTheNoticeShowsAndTheCameraIsFreeToOpenAgain() throws Exception {
        // Camera "1" is removed from the shadow CameraManager before the screen is built, so the
        // first attempt to open the camera already meets its absence.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).removeCamera("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class)
                .putExtra("ACCESS_TOKEN", "Bearer access")
                .putExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue());
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();

        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.notice_camera_broken), ShadowToast.getTextOfLatestToast());
        // One free permit means the open/close lock was released after the failed open, so a later
        // open can take it.
        assertEquals(1, activity.frontFragment.mCameraOpenCloseLock.availablePermits());
    }
}

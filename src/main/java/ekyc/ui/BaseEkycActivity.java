/*
 * Base activity for the SDK's capture screens; it turns the launch intent into process-wide
 * settings before any screen logic runs. onCreate loads the native library and sets the subclass
 * layout. It then copies intent extras into static SdkConfig, ApiUrlOverrides and ApiClient
 * fields, applies the chosen locale, initializes the vision library and resets lastStep; only then
 * does it call initComponents, start the background HandlerThread and clear leftover recording and
 * image directories. Because these settings are static, what one launch writes stays in place for
 * later code and later launches unless it is overwritten. onDestroy stops the thread and drops the
 * fragment and dialog references, while finishWithLastStep, dismissDialog and showLoadingDialog
 * serve subclasses during the flow.
 */
package ekyc.ui;

import app.camera.BaseFragment;
import app.camera.Camera2Fragment;
import app.ekyc.camera.CameraFragment;
import app.camera.CameraPreviewFragment;
import app.ekyc.camera.Face3DFragment;
import app.camera.FrontCaptureFragment;
import app.camera.HelpCardFragment;
import app.ekyc.camera.HelpOvalFragment;
import app.ekyc.camera.OvalScanFragment;
import app.camera.QrScanFragment;

import app.camera.HelpBasicFragment;
import app.ekyc.camera.OvalHelpFragment;
import app.camera.PortraitCaptureFragment;
import app.camera.RearCardFragment;
import app.ekyc.camera.LoadingFragment;

import app.collect.ApiUrlOverrides;

import common.ActivityRunnable;
import androidx.appcompat.app.AppCompatActivity;

import dialog.LoadingDialogRunnable;

import ai.icenter.face3d.native_lib.NativeLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import api.face.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.activity.VnptRearActivity;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.innovation.ai.cv.Common;
import com.telviren.innovation.ai.cv.Core;

import app.collect.AppUtils;

import java.io.File;
import java.util.Locale;

/**
 * Subclasses supply the layout through getLayoutId and build their screen in initComponents;
 * onCreate calls both of these abstract methods.
 */
public abstract class BaseEkycActivity extends AppCompatActivity {

    /**
     * Static, so all instances share these arrays. onCreate replaces cropInfo on every launch.
     */
    public static int[] cropInfo = new int[4];
    /**
     * Unlike cropInfo, cropParam is allocated once with the class and never reallocated here, so
     * values written during one launch are still there in the next.
     */
    public static double[] cropParam = new double[2];

    /**
     * Nothing in this class assigns the fragment fields; onDestroy sets those from rearFragment
     * through loadingFragment back to null.
     */
    public Camera2Fragment rearFragment;
    public OvalScanFragment faceFragment;
    public HelpOvalFragment helpOvalV1Fragment;
    public OvalHelpFragment ovalHelpV2Fragment;
    public QrScanFragment qrCodeFragment;
    public Face3DFragment face3DFragment;
    public FrontCaptureFragment frontCaptureFragment;
    public PortraitCaptureFragment portraitCaptureFragment;

    public HelpCardFragment helpCardFragment;
    public CameraFragment faceCameraFragment;
    public HelpBasicFragment basicHelpFragment;
    public RearCardFragment rearCardFragment;
    public CameraPreviewFragment cameraPreviewFragment;
    public LoadingFragment loadingFragment;
    public app.camera.CameraFragment frontFragment;

    /**
     * Created at the end of onCreate, after initComponents has returned, so both are still null
     * while initComponents runs; onDestroy quits, joins and nulls them.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public AlertDialog loadingDialog;

    public BaseEkycActivity() {
        // Registered in the constructor, so the provider and listener exist before onCreate runs.
        // AppCompatActivity registers its saved-state provider and context listener itself.
    }

    /**
     * Called once from onCreate after SdkConfig, the locale, the vision library and lastStep are
     * set, but before backgroundHandler exists, so it must not post to that handler.
     */
    public abstract void initComponents();

    /**
     * Read at the start of onCreate, before the intent is parsed, so at that point SdkConfig still
     * holds whatever an earlier launch left.
     */
    public abstract int getLayoutId();


    /**
     * Order matters: all extras are read before the locale is built from languageSdk, and both
     * happen before initComponents, so the screen starts with this launch's configuration.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NativeLoader.load();
        setContentView(getLayoutId());
        // Keeps the display awake while this window is visible, so the screen does not dim during
        // a capture.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SdkConfig.packageName = getApplicationContext().getPackageName();

        Intent intent = getIntent();
        // Without an intent every SdkConfig field keeps its earlier value, and the locale below is
        // built from whatever languageSdk already holds.
        if (intent != null) {
            SdkConfig.documentType = intent.getIntExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
            String tmp = intent.getStringExtra("ACCESS_TOKEN");
            // Tokens, like the challenge code and verify fields below, are replaced only when the
            // extra is present, so a value from an earlier launch survives if the caller omits it.
            if (tmp != null) {
                // One extra sets both authorization and accessToken.
                SdkConfig.authorization = SdkConfig.accessToken = tmp;
            }
            tmp = intent.getStringExtra("TOKEN_ID");
            if (tmp != null) {
                SdkConfig.tokenId = tmp;
            }
            tmp = intent.getStringExtra("TOKEN_KEY");
            if (tmp != null) {
                SdkConfig.tokenKey = tmp;
            }
            intent.getIntExtra("CAMERA_POSITION_FOR_PORTRAIT", SDKEnum.CameraTypeEnum.FRONT.getValue());
            SdkConfig.versionSdk = intent.getIntExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue());
            SdkConfig.isShowSwitchCamera = intent.getBooleanExtra("IS_SHOW_SWITCH_CAMERA", false);
            SdkConfig.isVerifyFaceFlow = intent.getBooleanExtra("IS_VERIFY_FACE_FLOW", false);
            tmp = intent.getStringExtra("CHALLENGE_CODE");
            if (tmp != null) {
                SdkConfig.challengeCode = tmp;
            }
            // VERIFY_ID and ID_TYPE are read only in the verify-face flow, and an empty ID_TYPE is
            // ignored just like a missing one.
            if (SdkConfig.isVerifyFaceFlow) {
                tmp = intent.getStringExtra("VERIFY_ID");
                if (tmp != null) {
                    SdkConfig.verifyId = tmp;
                }
                tmp = intent.getStringExtra("ID_TYPE");
                if (tmp != null && !tmp.isEmpty()) {
                    SdkConfig.idType = tmp;
                }
            }
            SdkConfig.isCompareFlow = intent.getBooleanExtra("IS_COMPARE_FLOW", false);
            tmp = intent.getStringExtra("HASH_IMAGE_COMPARE");
            // Unlike the tokens, the hash is always rewritten: when AppUtils.isBlank reports the
            // extra blank it becomes the empty string, so no hash from an earlier launch is
            // reused.
            if (!AppUtils.isBlank(tmp)) {
                SdkConfig.hashImageData = tmp;
            } else {
                SdkConfig.hashImageData = "";
            }
            SdkConfig.checkLiveNessFaceMode = intent.getIntExtra("CHECK_LIVENESS_FACE", SDKEnum.ModeCheckLiveNessFace.NONE.getValue());
            SdkConfig.isEnableScanQRCode = intent.getBooleanExtra("IS_ENABLE_SCAN_QR", false);
            // customUrlEnabled and isUseExternalServer always match. When the flag is false no URL
            // extra is read and ApiUrlOverrides keep their earlier values; when true, an override
            // whose extra is missing is set to the empty string.
            SdkConfig.customUrlEnabled = SdkConfig.isUseExternalServer = intent.getBooleanExtra("IS_USE_EXTERNAL_SERVER", false);
            if (SdkConfig.isUseExternalServer) {
                tmp = intent.getStringExtra("URL_UPLOAD_IMAGE");
                if (tmp == null) tmp = "";
                // Several extras fill two override fields at once; for example URL_UPLOAD_IMAGE
                // sets both addFileUrl and uploadImageUrl.
                ApiUrlOverrides.addFileUrl = ApiUrlOverrides.uploadImageUrl = tmp;
                tmp = intent.getStringExtra("URL_OCR");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.ocrIdUrl = ApiUrlOverrides.ocrUrl = tmp;
                tmp = intent.getStringExtra("URL_COMPARE");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.compareUrl = tmp;
                tmp = intent.getStringExtra("URL_LIVENESS_FACE");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.faceLivenessUrl = ApiUrlOverrides.livenessFaceUrl = tmp;
                tmp = intent.getStringExtra("URL_ADD_FACE");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.addFaceUrl = tmp;

                tmp = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.faceMaskUrl = ApiUrlOverrides.checkMaskedFaceUrl = tmp;
                tmp = intent.getStringExtra("URL_LIVENESS_CARD");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.cardLivenessUrl = ApiUrlOverrides.livenessCardUrl = tmp;
                tmp = intent.getStringExtra("URL_MAPPING_ADDRESS");
                if (tmp == null) tmp = "";

                tmp = intent.getStringExtra("URL_OCR_FRONT");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.ocrFrontUrl = tmp;
                tmp = intent.getStringExtra("URL_VERIFY_FACE");
                if (tmp == null) tmp = "";
                ApiUrlOverrides.verifyUrl = ApiUrlOverrides.verifyFaceUrl = tmp;
            }
            SdkConfig.isCheckMaskedFace = intent.getBooleanExtra("IS_CHECK_MASKED_FACE", false);
            SdkConfig.isCheckLiveNessCard = intent.getBooleanExtra("IS_CHECK_LIVENESS_CARD", false);
            // The camera type is fixed to CAMERA2; no extra selects it.
            SdkConfig.cameraType = SDKEnum.CameraEnum.CAMERA2.getValue();
            // Tutorial display defaults to true when the extra is absent, while every other
            // boolean flag read in onCreate defaults to false.
            SdkConfig.isShowTutorial = intent.getBooleanExtra("IS_SHOW_TUTORIAL", true);
            SdkConfig.isEnableGotIt = intent.getBooleanExtra("IS_ENABLE_GOT_IT", false);
            SdkConfig.isEnableWatermark = intent.getBooleanExtra("IS_ENABLE_WATERMARK", false);
            SdkConfig.typeValidateDocument = intent.getIntExtra("TYPE_VALIDATE_DOCUMENT", SDKEnum.TypeValidateDocument.None.getValue());

            if (!SdkConfig.isEnableWatermark) {
                SdkConfig.fallbackKey = "YOUR_FALLBACK_KEY";
            }
            // A blank language keeps the previous languageSdk, which the Locale below is built
            // from.
            tmp = intent.getStringExtra("LANGUAGE_SDK");
            if (!AppUtils.isBlank(tmp)) {
                SdkConfig.languageSdk = tmp;
            }

            tmp = intent.getStringExtra("LOGO");
            // LOGO is stored as given, so a missing extra sets logo to null.
            SdkConfig.logo = tmp;
            SdkConfig.isValidatePostCode = intent.getBooleanExtra("IS_VALIDATE_POSTCODE", false);
            tmp = intent.getStringExtra("CHANGE_BASE_URL");
            if (!AppUtils.isBlank(tmp)) {
                // ApiClient.baseUrl is static, so a base URL passed once stays in effect for later
                // launches in the same process unless replaced.
                ApiClient.baseUrl = tmp;
            }
            SdkConfig.isTurnOffCallService = intent.getBooleanExtra("IS_TURN_OFF_CALL_SERVICE", false);

            // header request
            SdkConfig.keyHeader = intent.getStringExtra("KEY_HEADER_REQUEST");
            // keyHeader and valueHeader are assigned unconditionally, so either becomes null when
            // its extra is missing.
            SdkConfig.valueHeader = intent.getStringExtra("VALUE_HEADER_REQUEST");

            String inputClientSession = intent.getStringExtra("INPUT_CLIENT_SESSION");
            SdkConfig.isCompareFaces = intent.getBooleanExtra("IS_COMPARE_FACES", false);
            tmp = intent.getStringExtra("THRES_LEVEL");
            if (!AppUtils.isBlank(tmp)) {
                SdkConfig.thresLevel = tmp;
            }
            SdkConfig.isEnableAuthenticate = intent.getBooleanExtra("IS_ENABLE_AUTHENTICATE", false);
            SdkConfig.isEnableRecordingVideo = intent.getBooleanExtra("IS_ENABLE_RECORDING_VIDEO", false);
            SdkConfig.isEnableRecordingOcr = intent.getBooleanExtra("IS_ENABLE_RECORDING_OCR", false);
            SdkConfig.isEnableTutorialCardAdvance = intent.getBooleanExtra("IS_ENABLE_TUTORIAL_CARD_ADVANCE", false);
            // The front and rear card subclasses turn OCR recording off even if requested; this
            // runs before the directory cleanup below, so for them only isEnableRecordingVideo
            // triggers it.
            if(this instanceof VnptFrontActivity || this instanceof VnptRearActivity) {
                SdkConfig.isEnableRecordingOcr = false;
            }
            // The session goes into both clientSession and savedSession; a missing one resets both
            // to the empty string rather than keeping an earlier session.
            if (inputClientSession != null) {
                SdkConfig.savedSession = SdkConfig.clientSession = inputClientSession;
            } else {
                SdkConfig.savedSession = SdkConfig.clientSession = "";
            }
            SdkConfig.modelHelpOvalEnum = intent.getIntExtra("MODE_HELP_OVAL", SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue());
            // stepId and modeResolutionVideo fall back to 0 when their extras are absent.
            SdkConfig.stepId = intent.getIntExtra("STEP_ID", 0);
            SdkConfig.modeResolutionVideo = intent.getIntExtra("MODE_RESOLUTION_VIDEO", 0);
            SdkConfig.isHiddenDiplomaIbeta = intent.getBooleanExtra("IS_HIDDEN_DIPLOMA_IBETA", false);
            SdkConfig.modeVersionFaceOval = intent.getIntExtra("MODE_VERSION_FACE_OVAL", SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue());
        }

        // change language -------------------------------
        Locale myLocale = new Locale(SdkConfig.languageSdk);
        // Built after all extras are read, so a LANGUAGE_SDK from this launch takes effect, and it
        // is applied before initComponents runs.
        Configuration conf = new Configuration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        // ANDROID_ID is read from secure settings on every launch and kept in SdkConfig.
        SdkConfig.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // change color Navigation Bar
        Window window = getWindow();
        window.setNavigationBarColor(getResources().getColor(R.color.colorEKYCNavigationBar));
        // change color Navigation Bar

        cropInfo = new int[4];
        // The shared UI state is set back to INIT on every launch, before initComponents runs.
        BaseFragment.currentUiState = SDKEnum.UIFragmentEnum.INIT.getValue();

        // Only the advanced SDK version initializes Core with this activity; the standard path
        // calls Common.getLibraryVersion instead.
        if (SdkConfig.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
            Core.initLibrary(BaseEkycActivity.this);
        } else {
            Common.getLibraryVersion();
        }

        // Reset before initComponents, so finishWithLastStep returns None unless something sets
        // lastStep during this launch.
        SdkConfig.lastStep = SDKEnum.LastStepEnum.None.getValue();
        initComponents();

        // Work posted to backgroundHandler runs in order on this single thread, off the main
        // thread.
        backgroundThread = new HandlerThread("OkHttpBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        try {
            // If the emulator check throws, the stack trace is printed and isEmulator keeps its
            // earlier value.
            SdkConfig.isEmulator = AppUtils.isEmulator();
            Log.d("IDG_BaseActivity", "Running on emulator --> " + SdkConfig.isEmulator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SdkConfig.isEnableRecordingVideo || SdkConfig.isEnableRecordingOcr) {
            // getExternalFilesDir(null) can return null when external storage is unavailable; the
            // resulting exception is caught here and the cleanup is skipped.
            try {
                File videoDir = new File(getExternalFilesDir(null).getAbsolutePath(), "/EKYCVideo");
                if (videoDir.isDirectory()) {
                    AppUtils.deleteRecursively(videoDir);
                }
            } catch (Exception e) {
                Log.d("ImageSavingUtils", e.getMessage());
            }
        }
        try {
            // Runs on every launch: getDir creates the private imageDir if it is missing, and the
            // directory is then handed to AppUtils.deleteRecursively before the flow starts.
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            if (directory.isDirectory()) {
                AppUtils.deleteRecursively(directory);
            }
        } catch (Exception e) {
            Log.d("ImageSavingUtils", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due finish, and join blocks the main thread until the
        // background thread ends; if join is interrupted, the thread and handler fields are left
        // set.
        super.onDestroy();

        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clears the fragment references so this activity no longer holds them after destruction.
        rearFragment = null;
        faceFragment = null;
        helpOvalV1Fragment = null;
        ovalHelpV2Fragment = null;
        qrCodeFragment = null;
        face3DFragment = null;
        frontCaptureFragment = null;
        portraitCaptureFragment = null;

        helpCardFragment = null;
        faceCameraFragment = null;
        basicHelpFragment = null;
        rearCardFragment = null;
        cameraPreviewFragment = null;
        loadingFragment = null;

        loadingDialog = null;
    }

    /**
     * Returns RESULT_OK with a LAST_STEP extra holding SdkConfig.lastStep, which onCreate reset to
     * None, then finishes.
     */
    public void finishWithLastStep() {
        Intent intent = new Intent();
        intent.putExtra("LAST_STEP", SdkConfig.lastStep);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * runOnUiThread runs the runnable at once when called on the main thread and posts it
     * otherwise, so this can be called from the background thread.
     */
    public void dismissDialog() {
        runOnUiThread(new ActivityRunnable(21, this));
    }

    /**
     * Returns without showing anything when isTurnOffCallService is set. The view is built on the
     * calling thread, and the builder goes to LoadingDialogRunnable on the main thread together
     * with this activity.
     */
    public void showLoadingDialog() {
        if (SdkConfig.isTurnOffCallService)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ekyc_loading, null);

        {
            LottieAnimationView lottieAnimationView = dialogView.findViewById(R.id.animationLoadingEkyc);
            // The ** key path matches every layer, so EkycColorFilterSupplier tints the whole
            // animation.
            lottieAnimationView.addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER, new EkycColorFilterSupplier(this));
        }
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps leave the dialog open; dismissDialog is
        // the path offered here to close it.
        builder.setCancelable(false);
        runOnUiThread(new LoadingDialogRunnable(this, 14, builder));
    }
}

/*
 * Keeps one run's settings as public static fields, so every screen and client reads and writes
 * the same values without passing them around. Defaults are applied once, when the class is first
 * loaded, and nothing in this class resets them. A later run in the same process therefore starts
 * from whatever the previous run left, unless the launcher overwrites each field. Enum-backed
 * fields store the raw getValue numbers or strings.
 */
package com.telviren.idg.sdk.utils;

/**
 * The SDK's settings for one run, held statically: BaseEkycActivity fills them from the launch
 * extras, the capture fragments and activities read them, and ApiClient and FaceApiClient send them.
 * BaseEkycActivity writes three pairs from one extra each: accessToken and authorization,
 * isUseExternalServer and customUrlEnabled, clientSession and savedSession.
 */
public class SdkConfig {

    // Launch and request identity
    public static String packageName = "";
    public static String androidId = "";
    /**
     * A boxed Integer, unlike the int fields, so it can hold null; it starts at -1, the
     * identity-card code.
     */
    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
    public static String accessToken = "";
    public static String authorization = "";
    public static String tokenId = "";
    public static String tokenKey = "";
    public static boolean skipTokenHeaders;
    public static String challengeCode = "";
    /**
     * keyHeader and valueHeader have no initializer and so start null, unlike the empty-string
     * defaults around them.
     */
    public static String keyHeader;
    public static String valueHeader;
    public static String macAddress = "";
    public static String appId = "";
    public static String sessionSuffix = "";
    public static String clientSession = "";
    public static String savedSession = "";
    public static String token = "";
    public static String tk = "";
    /**
     * Both start at 0, which StepIdEnum maps to LIFE_CIRCLE.
     */
    public static int stepId;
    public static int currentStepId;
    /**
     * Holds a LastStepEnum string, starting at "NONE".
     */
    public static String lastStep = SDKEnum.LastStepEnum.None.getValue();
    public static String verifyId = "";
    public static String idType = "";
    public static String unit = "";
    public static String unitType = "";
    public static String thresLevel = "";
    public static String hashImageData = "";
    public static String fallbackKey = "";
    public static String scannedQrCode = "";

    // Service switches: IS_TURN_OFF_CALL_SERVICE, IS_USE_EXTERNAL_SERVER
    public static boolean isTurnOffCallService;
    public static boolean skipUpload;
    public static boolean isOffline;
    public static boolean disabled;
    public static boolean isUseExternalServer;
    public static boolean customUrlEnabled;
    public static boolean cropEnabled;
    public static boolean isValidatePostCode;

    // Flow: VERSION_SDK, DOCUMENT checks, liveness, mask, compare, verify
    public static int versionSdk = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    /**
     * Starts at 0, TypeValidateDocument.None; checkLiveNessFaceMode below likewise starts at
     * ModeCheckLiveNessFace.NONE.
     */
    public static int typeValidateDocument = SDKEnum.TypeValidateDocument.None.getValue();
    public static int checkLiveNessFaceMode = SDKEnum.ModeCheckLiveNessFace.NONE.getValue();
    public static boolean isCheckLiveNessCard;
    public static boolean isCheckMaskedFace;
    public static boolean isCompareFlow;
    public static boolean isCompareFaces;
    public static boolean isVerifyFaceFlow;
    public static boolean isEnableScanQRCode;
    public static boolean isEnableAuthenticate;

    // Screens
    public static int cameraType = SDKEnum.CameraEnum.CAMERA2.getValue();
    public static boolean isShowSwitchCamera;
    /**
     * The only flag here that defaults to true; every other boolean starts false.
     */
    public static boolean isShowTutorial = true;
    public static boolean isEnableGotIt;
    public static boolean isEnableWatermark;
    public static boolean isEnableTutorialCardAdvance;
    public static boolean isHiddenDiplomaIbeta;
    /**
     * Both start at the 0 value of their enum, DEFAULT and FACE_FULL.
     */
    public static int modelHelpOvalEnum = SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue();
    public static int modeVersionFaceOval = SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue();
    public static int modeResolutionVideo;
    /**
     * Holds a language code string, "vi" until it is set.
     */
    public static String languageSdk = SDKEnum.LanguageEnum.VIETNAMESE.getValue();
    /**
     * null until set, since no default is given.
     */
    public static String logo;
    public static boolean enableSkipHelp;
    public static boolean skipVideoVisible;
    public static boolean skipStepOne;
    public static boolean continueClicked;
    public static boolean restarting;

    // Recording and capture
    public static boolean isEnableRecordingVideo;
    public static boolean isEnableRecordingOcr;
    public static boolean saveFullImage;
    public static boolean useFullImage;
    public static boolean usePngFormat;
    public static boolean isEmulator;
    public static boolean timeoutEnabled;
    public static boolean useHandler;
    public static boolean debugMode;
    public static boolean debugPreview;
    public static boolean enableImageProcessing;
    public static boolean processingEnabled;
    public static boolean useCoreProcessing;
    public static boolean imageBufferEnabled;
    public static boolean flushFramesEnabled;
    public static boolean flushFramesOnNext;
    /**
     * face3dConfig and scanInput start empty rather than null.
     */
    public static String face3dConfig = "";
    public static String scanInput = "";

    // Telemetry of the face screen, written to log_collect_value.txt
    public static String logPrefix = "";
    /**
     * Both builders are created once at class load and nothing in this class replaces them, so
     * text appended in one run stays until something clears them.
     */
    public static StringBuilder logBuffer = new StringBuilder();
    public static StringBuilder actionLog = new StringBuilder();
}

package com.telviren.idg.sdk.utils;

/**
 * The SDK's settings for one run, held statically: BaseEkycActivity fills them from the launch
 * extras, the capture fragments and activities read them, and ApiClient and FaceApiClient send them.
 * Several settings are read under more than one name; BaseEkycActivity writes each such group
 * together, so every name holds the same value.
 */
public class SdkConfig {

    // Launch and request identity
    public static String packageName = "";
    public static String androidId = "";
    public static Integer documentType = SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue();
    public static String accessToken = "";
    public static String authorization = "";
    public static String tokenId = "";
    public static String tokenKey = "";
    public static boolean skipTokenHeaders;
    public static String challengeCode = "";
    public static String keyHeader;
    public static String valueHeader;
    public static String customHeaderName;
    public static String customHeaderValue;
    public static String extraHeaderName;
    public static String extraHeaderValue;
    public static String macAddress = "";
    public static String appId = "";
    public static String sessionSuffix = "";
    public static String clientSession = "";
    public static String savedSession = "";
    public static String token = "";
    public static String tk = "";
    public static int stepId;
    public static int currentStepId;
    public static String lastStep = SDKEnum.LastStepEnum.None.getValue();
    public static String verifyId = "";
    public static String idCard = "";
    public static String idType = "";
    public static String unit = "";
    public static String unitType = "";
    public static String thresLevel = "";
    public static String thresholdLevel = "";
    public static String hashImageData = "";
    public static String faceImage1 = "";
    public static String fallbackKey = "";
    public static String qrCodeResult = "";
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
    public static boolean validatePostcode;

    // Flow: VERSION_SDK, DOCUMENT checks, liveness, mask, compare, verify
    public static int versionSdk = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    public static int sdkVersion = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    public static int versionType = SDKEnum.VersionSDKEnum.STANDARD.getValue();
    public static int typeValidateDocument = SDKEnum.TypeValidateDocument.None.getValue();
    public static int validateDocument = SDKEnum.TypeValidateDocument.None.getValue();
    public static int validateType = SDKEnum.TypeValidateDocument.None.getValue();
    public static int checkLiveNessFaceMode = SDKEnum.ModeCheckLiveNessFace.NONE.getValue();
    public static int livenessMode = SDKEnum.ModeCheckLiveNessFace.NONE.getValue();
    public static int modeCheckLiveness = SDKEnum.ModeCheckLiveNessFace.NONE.getValue();
    public static boolean isCheckLiveNessCard;
    public static boolean cardLivenessEnabled;
    public static boolean livenessEnabled;
    public static boolean isCheckMaskedFace;
    public static boolean faceMaskEnabled;
    public static boolean maskedFaceEnabled;
    public static boolean isCompareFlow;
    public static boolean compareEnabled;
    public static boolean isCompareFaces;
    public static boolean altCompareMode;
    public static boolean useGeneralCompare;
    public static boolean isVerifyFaceFlow;
    public static boolean verifyEnabled;
    public static boolean isEnableScanQRCode;
    public static boolean chipEnabled;
    public static boolean chipSupported;
    public static boolean qrScanEnabled;
    public static boolean isEnableAuthenticate;

    // Screens
    public static int cameraType = SDKEnum.CameraEnum.CAMERA2.getValue();
    public static boolean isShowSwitchCamera;
    public static boolean switchCameraEnabled;
    public static boolean isShowTutorial = true;
    public static boolean showHelpFirst = true;
    public static boolean singleContainer = true;
    public static boolean useAlternateUi = true;
    public static boolean useCustomUi = true;
    public static boolean isEnableGotIt;
    public static boolean autoEnableUnderstand;
    public static boolean isEnableWatermark;
    public static boolean isEnableTutorialCardAdvance;
    public static boolean isHiddenDiplomaIbeta;
    public static boolean hideIBetaLogo;
    public static int modelHelpOvalEnum = SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue();
    public static int helpOvalModel = SDKEnum.ModelHelpOvalEnum.DEFAULT.getValue();
    public static int modeVersionFaceOval = SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue();
    public static int faceOvalMode = SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue();
    public static int modeVersion = SDKEnum.ModeVersionFaceOval.FACE_FULL.getValue();
    public static int modeResolutionVideo;
    public static String languageSdk = SDKEnum.LanguageEnum.VIETNAMESE.getValue();
    public static String language = SDKEnum.LanguageEnum.VIETNAMESE.getValue();
    public static String logo;
    public static String logoUrl;
    public static String brandLogo;
    public static String brandLogoUrl;
    public static String trademarkLogo;
    public static boolean enableSkipHelp;
    public static boolean skipVideoVisible;
    public static boolean skipStepOne;
    public static boolean continueClicked;
    public static boolean restarting;

    // Recording and capture
    public static boolean isEnableRecordingVideo;
    public static boolean recordFace;
    public static boolean recordFaceVideo;
    public static boolean videoRecording;
    public static boolean isEnableRecordingOcr;
    public static boolean recordOcr;
    public static boolean recordFrames;
    public static boolean saveFullImage;
    public static boolean useFullImage;
    public static boolean usePngFormat;
    public static boolean isEmulator;
    public static boolean isSimulator;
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
    public static String face3dConfig = "";
    public static String scanInput = "";

    // Telemetry of the face screen, written to log_collect_value.txt
    public static String logPrefix = "";
    public static StringBuilder logBuffer = new StringBuilder();
    public static StringBuilder actionLog = new StringBuilder();
}

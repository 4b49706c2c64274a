/*
 * Static, mutable URL strings shared across the process. Each starts empty and changes only when
 * other code assigns it.
 */
package app.collect;

/**
 * The eKYC endpoints that a caller replaces with IS_USE_EXTERNAL_SERVER and the URL_* extras.
 * BaseEkycActivity writes each one under both of the names that the code uses, and ApiClient
 * (FaceApiClient for addFaceUrl) reads them only while SdkConfig.customUrlEnabled is set. Blank
 * means "use ApiClient.baseUrl" (FaceApiClient.baseUrlB).
 */
public class ApiUrlOverrides {
    /**
     * Plain static fields with no synchronization. A value stays for the life of the process
     * unless it is assigned again.
     */
    public static String uploadImageUrl = "";
    public static String addFileUrl = "";
    public static String addFaceUrl = "";
    public static String ocrUrl = "";
    public static String ocrIdUrl = "";
    public static String ocrFrontUrl = "";
    public static String compareUrl = "";
    public static String livenessFaceUrl = "";
    public static String faceLivenessUrl = "";
    public static String checkMaskedFaceUrl = "";
    public static String faceMaskUrl = "";
    public static String livenessCardUrl = "";
    public static String cardLivenessUrl = "";
    public static String verifyFaceUrl = "";
    public static String verifyUrl = "";
}

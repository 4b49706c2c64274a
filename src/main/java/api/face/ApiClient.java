/*
 * Sends the SDK's identity-verification calls over HTTP: document OCR, card and face liveness,
 * face comparison, face verification, mask detection and image upload. Captured images sit in the
 * public static fields. The capture flow fills them before calling a method, and resetState clears
 * them between runs. Each network method builds its own OkHttpClient pinned to the host of baseUrl
 * and picks either an ApiUrlOverrides URL or a path under baseUrl. It then posts a body built from
 * those fields and SdkConfig through buildJsonRequest or buildMultipartRequest. JSON bodies carry
 * the session id that getClientSession builds once and caches. Calls use the blocking execute, so
 * callers must stay off Android's main thread, where network access is forbidden.
 */
package api.face;

import ekyc.ui.BaseEkycActivity;



import app.collect.ApiUrlOverrides;


import app.collect.AppUtils;

import android.content.Context;
import android.os.Build;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;


import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds only static members; being abstract, it cannot be instantiated, so every caller uses the
 * class directly.
 */
public abstract class ApiClient {

    /**
     * Media type of every JSON body; buildJsonRequest also adds a matching Content-Type header by
     * hand.
     */
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    /**
     * Mutable and read on every call, both to build default endpoint paths and to take the host
     * for certificate pinning, so changing it moves both at once. It must parse as an HttpUrl, or
     * HttpUrl.get throws IllegalArgumentException before any request is made.
     */
    public static String baseUrl = "https://api.ekyc.example";
    /**
     * Public-key pin applied to the host of baseUrl; OkHttp fails the connection when no
     * certificate in the server's chain matches it.
     */
    public static final String certPin= "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
    /** Call, connect, read and write timeout of every request. */
    public static final long timeoutMillis = 60_000;

    /**
     * Image strings are placed into request bodies exactly as stored; resetState sets each back to
     * "". backImage must never be null, because ocrIdCard calls equals on it.
     */
    public static String frontImage = "";
    public static String backImage = "";
    public static String faceImage = "";
    /**
     * Stands in for faceImage whenever faceImage is blank in compareFace, compareFaceGeneral,
     * faceLiveness and faceMask; faceLiveness3d sends it directly as far_img.
     */
    public static String fallbackImage = "";
    /**
     * nearImage and scan3dData are read only by faceLiveness3d.
     */
    public static String nearImage = "";
    public static String scan3dData = "";
    /**
     * Cache for getClientSession: a blank value makes the next call build a new session id, and a
     * non-blank one is returned as is.
     */
    public static String clientSession = "";


    /**
     * Posts the face image for comparison against SdkConfig.hashImageData, with a threshold. It
     * returns the raw response body whatever the HTTP status, "" when there is no body, or null
     * when the SDK is disabled.
     */
    public static String compareFaceGeneral() throws IOException, JSONException {
        // A disabled SDK yields null, which differs from the "" of an empty response, so callers
        // must handle both.
        if (SdkConfig.disabled) return null;

        // The pin is bound to baseUrl's host only; OkHttp checks pins just for connections to a
        // matching host.
        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        // Starts from a fresh default client, so connection pool and dispatcher are new on every
        // call and nothing is shared between calls.
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        // callTimeout caps the whole call, from connecting through reading the body. Total time
        // therefore stays within 60 s even when the connect, read and write timeouts would each
        // allow that much on their own.
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.compareUrl)) {
            url = new URL(ApiUrlOverrides.compareUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/face/compare-general?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();

        // img_face1 is left out of the body entirely when hashImageData is blank.
        if (!AppUtils.isBlank(SdkConfig.hashImageData)){
            jsonBody.put("img_face1", SdkConfig.hashImageData);
        }

        // If faceImage is "" or blank, fallbackImage is sent instead. For example, faceImage ""
        // and fallbackImage "F" give img_face2 "F".
        jsonBody.put("img_face2", !AppUtils.isBlank(faceImage) ? faceImage : fallbackImage);
        jsonBody.put("thres_level", SdkConfig.thresLevel);
        jsonBody.put("client_session", getClientSession());
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);

        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());

        // execute blocks until the response arrives or the timeout fires. The status code is not
        // inspected, so error bodies are returned just like successful ones.
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and can be called only once per response.
        final String responseBodyString = responseBody != null ? responseBody.string() : "";

        return responseBodyString;
    }

    /**
     * Compares the front document image, or hashImageData when set, with the face image. It shares
     * the compareUrl override with compareFaceGeneral, so with an override both methods post to
     * the same URL.
     */
    public static String compareFace() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.compareUrl)) {
            url = new URL(ApiUrlOverrides.compareUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/face/compare?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();
        // A configured hashImageData takes the place of the captured front image.
        jsonBody.put("img_front", !AppUtils.isBlank(SdkConfig.hashImageData) ? SdkConfig.hashImageData : frontImage);
        jsonBody.put("img_face", !AppUtils.isBlank(faceImage) ? faceImage : fallbackImage);
        jsonBody.put("client_session", getClientSession());
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);
        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";

        return responseBodyString;
    }

    /**
     * Sends front and optional back document images for OCR, tagged with a numeric type derived
     * from SdkConfig.documentType. It returns the raw body, "" when there is none, or null when
     * disabled.
     */
    @SneakyThrows
    public static String ocrIdCard() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.ocrIdUrl)) {
            url = new URL(ApiUrlOverrides.ocrIdUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/ocr/id?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();
        // Maps the SDK document type to the server's code: PASSPORT 5, DRIVER_LICENSE 6,
        // MILITARY_CARD 7, IDENTITY_CARD_CHIP 9. Any other value leaves the "type" key out of the
        // body.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            jsonBody.put("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            jsonBody.put("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            jsonBody.put("type", 7);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
            jsonBody.put("type", 9);
        }
        jsonBody.put("img_front", frontImage);

        // Compares with equals rather than isBlank, so a whitespace-only backImage is still sent;
        // only an exact "" skips img_back.
        if (!backImage.equals("")) {
            jsonBody.put("img_back", backImage);
        }

        // Joins the first two cropParam entries with a comma; for example, values 120 and 80 give
        // "120,80". When cropping is off, an empty string is sent rather than omitting the key.
        if (SdkConfig.cropEnabled) {
            jsonBody.put("crop_param", BaseEkycActivity.cropParam[0] + "," + BaseEkycActivity.cropParam[1]);
        }
        else {
            jsonBody.put("crop_param", "");
        }
        jsonBody.put("validate_postcode", SdkConfig.isValidatePostCode);

        jsonBody.put("client_session", getClientSession());
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);

        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";
        return responseBodyString;
    }

    /**
     * OCR for the front side only; unlike ocrIdCard, the caller's docType is sent unchanged as
     * "type" and no back image is included.
     */
    @SneakyThrows
    public static String ocrFront(final int docType) throws IOException, JSONException {
        if (SdkConfig.disabled) return null;
        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.ocrFrontUrl)) {
            url = new URL(ApiUrlOverrides.ocrFrontUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/ocr/id/front?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();
        jsonBody.put("type", docType);
        jsonBody.put("img_front", frontImage);

        jsonBody.put("client_session", getClientSession());
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);

        if (SdkConfig.cropEnabled) {
            jsonBody.put("crop_param", BaseEkycActivity.cropParam[0] + "," + BaseEkycActivity.cropParam[1]);
        }
        else {
            jsonBody.put("crop_param", "");
        }
        jsonBody.put("validate_postcode", SdkConfig.isValidatePostCode);

        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";
        return responseBodyString;
    }

    /**
     * Clears all six image fields and restores clientSession from SdkConfig.savedSession. Since
     * getClientSession writes savedSession, a session survives resets, and only a blank
     * savedSession makes the next request build a new one.
     */
    public static void resetState() {
        frontImage = ApiClient.backImage = ApiClient.faceImage = "";
        clientSession = SdkConfig.savedSession;

        nearImage = fallbackImage = scan3dData = "";
    }

    /**
     * Checks card liveness on a caller-supplied image instead of the static fields. Only PASSPORT,
     * DRIVER_LICENSE and MILITARY_CARD produce a "type"; every other document type,
     * IDENTITY_CARD_CHIP included, omits the key.
     */
    @SneakyThrows
    public static String cardLiveness(final String cropped) throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.cardLivenessUrl)) {
            url = new URL(ApiUrlOverrides.cardLivenessUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/card/liveness?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();
        jsonBody.put("img", cropped);
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            jsonBody.put("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            jsonBody.put("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            jsonBody.put("type", 7);
        }
        jsonBody.put("client_session", getClientSession());

        if (SdkConfig.cropEnabled) {
            jsonBody.put("crop_param", BaseEkycActivity.cropParam[0] + "," + BaseEkycActivity.cropParam[1]);
        }
        else {
            jsonBody.put("crop_param", "");
        }
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);

        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";
        return responseBodyString;
    }

    /**
     * Sends one face image for liveness checking and returns the raw body, "" when there is none,
     * or null when disabled.
     */
    public static String faceLiveness() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.faceLivenessUrl)) {
            url = new URL(ApiUrlOverrides.faceLivenessUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            // The liveness path depends on checkLiveNessFaceMode. A custom override replaces both
            // paths and ignores the mode.
            if (SdkConfig.checkLiveNessFaceMode == SDKEnum.ModeCheckLiveNessFace.iBETA.getValue()) {
                url = new URL(baseUrl + "/ai/v1/face/liveness?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/standard/face/liveness?challenge_code=" + SdkConfig.challengeCode);
            }
        }
        final JSONObject jsonBody = new JSONObject();
        // Falls back to fallbackImage when faceImage is blank, matching compareFace and faceMask.
        jsonBody.put("img", !AppUtils.isBlank(faceImage) ? faceImage : fallbackImage);
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("client_session", getClientSession());
        jsonBody.put("step_id", SdkConfig.stepId);
        final RequestBody requestBody = RequestBody.create(jsonMediaType, jsonBody.toString());

        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";
        return responseBodyString;
    }

    /**
     * Uploads the image at AppUtils.getImagePath of the given path. It returns object.hash from the
     * response, or "" when there is no body, the JSON is malformed, or "object" or "hash" is
     * missing. The missing-key cases raise JSONException, which is caught here.
     */
    @SneakyThrows
    public static String uploadImageFile(Context context,String path) throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        String fileReturn;
        // The path argument is resolved to a file through AppUtils.getImagePath and is also used
        // to name the uploaded part.
        String fullPath = AppUtils.getImagePath(context,path);
        final File file = new File(fullPath);
        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The part's file name is the path plus ".jpg"; for example, "front" becomes "front.jpg".
        final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",
                path.concat(".jpg"),
                RequestBody.create(MediaType.get("image/jpg"), file));
        multipartBuilder.addPart(filePart);
        multipartBuilder.addFormDataPart("title", "ocr front");
        multipartBuilder.addFormDataPart("description", "ocr front old type");
        final MultipartBody multipartBody = multipartBuilder.build();
        URL url;
        // Upload URLs carry no challenge_code query, unlike the JSON endpoints.
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.addFileUrl)) {
            url = new URL(ApiUrlOverrides.addFileUrl);
        }
        else {
            url = new URL(baseUrl + "/file-service/v1/addFile");
        }
        final Response response = httpClient.newCall(buildMultipartRequest(url, multipartBody)).execute();
        // Only JSON parsing is guarded: an IOException from reading the body escapes the method,
        // while a JSONException becomes "".
        try {
            final ResponseBody responseBody = response.body();
            if (responseBody != null) {
                final String responseBodyString = responseBody.string();
                JSONObject jsonObject = new JSONObject(responseBodyString);
                if (jsonObject.getJSONObject("object") != null && jsonObject.getJSONObject("object").getString("hash") != null)
                    fileReturn = jsonObject.getJSONObject("object").getString("hash");
                else fileReturn = "";
            } else {
                fileReturn = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fileReturn = "";
        }
        return fileReturn;
    }

    /**
     * Same upload as uploadImageFile, except that imgs is already a full file path and is used
     * directly; path serves only to build the part's file name.
     */
    public static String uploadImageHash(String imgs, String path) throws IOException, JSONException {
        if (SdkConfig.disabled) return null;
        String fileReturn;

        String fullPath = imgs;
        final File file = new File(fullPath);
        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",
                path.concat(".jpg"),
                RequestBody.create(MediaType.get("image/jpg"), file));
        multipartBuilder.addPart(filePart);
        multipartBuilder.addFormDataPart("title", "ocr front");
        multipartBuilder.addFormDataPart("description", "ocr front old type");
        final MultipartBody multipartBody = multipartBuilder.build();
        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.addFileUrl)) {
            url = new URL(ApiUrlOverrides.addFileUrl);
        }
        else {
            url = new URL(baseUrl + "/file-service/v1/addFile");
        }

        final Response response = httpClient.newCall(buildMultipartRequest(url, multipartBody)).execute();
        try {
            final ResponseBody responseBody = response.body();
            if (responseBody != null) {
                final String responseBodyString = responseBody.string();
                JSONObject jsonObject = new JSONObject(responseBodyString);
                // The has check makes a missing "object" return "" without an exception. A missing
                // "hash" still throws JSONException, which the catch below also turns into "".
                if (jsonObject.has("object") && jsonObject.getJSONObject("object") != null && jsonObject.getJSONObject("object").getString("hash") != null)
                    fileReturn = jsonObject.getJSONObject("object").getString("hash");
                else fileReturn = "";
            } else {
                fileReturn = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fileReturn = "";
        }
        return fileReturn;
    }
    /**
     * Posts the far image, near image and 3D scan data for liveness. The mode selects between two
     * liveness-3d paths, the same way faceLiveness chooses its path.
     */
    public static String faceLiveness3d() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        // Shares the faceLivenessUrl override with faceLiveness, so with an override both the 2D
        // and the 3D bodies go to the same URL.
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.faceLivenessUrl)) {
            url = new URL(ApiUrlOverrides.faceLivenessUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            if (SdkConfig.checkLiveNessFaceMode == SDKEnum.ModeCheckLiveNessFace.iBETA.getValue()) {
                url = new URL(baseUrl + "/ai/v1/face/liveness-3d?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/standard/face/liveness-3d?challenge_code=" + SdkConfig.challengeCode);
            }
        }
        final JSONObject jsonBody = new JSONObject();
        // far_img takes fallbackImage directly, not faceImage, so the far capture must be stored
        // in fallbackImage before this call.
        jsonBody.put("far_img", fallbackImage);
        jsonBody.put("near_img", nearImage);
        jsonBody.put("scan3d", scan3dData);
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("client_session", getClientSession());
        jsonBody.put("step_id", SdkConfig.stepId);

        final RequestBody requestBody = RequestBody.create(jsonMediaType, jsonBody.toString());
        Request request = buildJsonRequest(url, requestBody);
        final Response response = httpClient.newCall(request).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";

        return responseBodyString;
    }

    /**
     * Verifies the face against SdkConfig.verifyId and returns the raw body, "" when there is
     * none, or null when disabled.
     */
    public static String verifyFace() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;

        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);

        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.verifyUrl)) {
            url = new URL(ApiUrlOverrides.verifyUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/face-service/face/verify?challenge_code=" + SdkConfig.challengeCode);
        }

        final JSONObject jsonBody = new JSONObject();
        // Only faceImage is sent here, with no fallbackImage substitute, and the body carries no
        // "token" field.
        jsonBody.put("img", faceImage);
        jsonBody.put("id_card", SdkConfig.verifyId);
        jsonBody.put("client_session", getClientSession());
        jsonBody.put("id_type", SdkConfig.idType);
        jsonBody.put("unit", SdkConfig.unitType);
        jsonBody.put("step_id", SdkConfig.stepId);

        final RequestBody requestBody = RequestBody.create(jsonMediaType, jsonBody.toString());

        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";

        return responseBodyString;
    }

    /**
     * Posts the face image for mask detection and returns the raw body, "" when there is none, or
     * null when disabled.
     */
    public static String faceMask() throws IOException, JSONException {
        if (SdkConfig.disabled) return null;
        final ArrayList<CertificatePinner.Pin> pins = new ArrayList<>();
        final String pin = certPin;
        pins.add(new CertificatePinner.Pin(HttpUrl.get(baseUrl).host(), pin));
        final CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(pins), null);
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
        clientBuilder.certificatePinner(certificatePinner);
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.callTimeout(timeoutMillis, unit);
        clientBuilder.connectTimeout(timeoutMillis, unit);
        clientBuilder.readTimeout(timeoutMillis, unit);
        clientBuilder.writeTimeout(timeoutMillis, unit);
        final OkHttpClient httpClient = new OkHttpClient(clientBuilder);
        URL url;
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.faceMaskUrl)) {
            url = new URL(ApiUrlOverrides.faceMaskUrl + "?challenge_code=" + SdkConfig.challengeCode);
        }
        else {
            url = new URL(baseUrl + "/ai/v1/face/mask?challenge_code=" + SdkConfig.challengeCode);
        }
        final JSONObject jsonBody = new JSONObject();
        // Putting null into an org.json JSONObject removes the key, so face_bbox and face_lmark do
        // not appear in the sent JSON.
        jsonBody.put("face_bbox", null);
        jsonBody.put("face_lmark", null);
        jsonBody.put("img", !AppUtils.isBlank(faceImage) ? faceImage : fallbackImage);

        jsonBody.put("client_session", getClientSession());
        jsonBody.put("token", SdkConfig.token);
        jsonBody.put("step_id", SdkConfig.stepId);
        final RequestBody requestBody = RequestBody.create( jsonMediaType, jsonBody.toString());
        final Response response = httpClient.newCall(buildJsonRequest(url, requestBody)).execute();
        final ResponseBody responseBody = response.body();
        final String responseBodyString = responseBody != null ? responseBody.string() : "";
        return responseBodyString;
    }
    /**
     * Returns the cached session id, or builds one from app, device and time data, stores it in
     * both SdkConfig fields and returns it.
     */
    public static String getClientSession() {
        // Any non-blank cached value is reused unchanged, so one id covers every request until
        // clientSession is cleared.
        if (!AppUtils.isBlank(clientSession)) return clientSession;

        try {
            String macAddress = SdkConfig.macAddress;
            String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
            // Removes runs of the listed punctuation and spaces from the model name; for example,
            // "Pixel 7 (Pro)" becomes "Pixel7Pro".
            String model = Build.MODEL.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+", "");
            String deviceType = SdkConfig.isEmulator ? "Simulator" : "Device";
            String currentTime = String.valueOf(System.currentTimeMillis());

            // Fields are joined with underscores around a fixed "3.3.3" segment. For example,
            // appId "app", model "Pixel7Pro", SDK 34 on a real device and mac "m" give
            // "app_Pixel7Pro_34_Device_3.3.3_m", followed by the time and suffix.
            String deviceId = SdkConfig.appId + "_" +model+ "_" + systemVersion + "_" + deviceType + "_3.3.3_" + macAddress;
            String sessionId = deviceId + "_" + currentTime + "_" + SdkConfig.sessionSuffix;
            clientSession = sessionId;
            // Writing savedSession is what lets resetState restore this same id later.
            SdkConfig.clientSession = SdkConfig.savedSession = clientSession;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientSession;
    }

    /**
     * Builds the POST for every JSON endpoint. SdkConfig.authorization and macAddress must be
     * non-null, because OkHttp's addHeader rejects null values.
     */
    public static Request buildJsonRequest(URL url, RequestBody requestBody) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Authorization", SdkConfig.authorization);
        builder.addHeader("mac-address", SdkConfig.macAddress);
        builder.url(url);
        builder.post(requestBody);
        // Token-id and Token-key are sent unless skipTokenHeaders is set, and then they must also
        // be non-null.
        if (!SdkConfig.skipTokenHeaders) {
            builder.addHeader("Token-id", SdkConfig.tokenId);
            builder.addHeader("Token-key", SdkConfig.tokenKey);
        }
        // The extra custom header is added only when both its name and its value are non-blank.
        if (!AppUtils.isBlank(SdkConfig.keyHeader) && !AppUtils.isBlank(SdkConfig.valueHeader)) {
            builder.addHeader(SdkConfig.keyHeader, SdkConfig.valueHeader);
        }
        return builder.build();
    }

    /**
     * Like buildJsonRequest but without a manual Content-Type, because the multipart body supplies
     * multipart/form-data together with its boundary.
     */
    public static Request buildMultipartRequest(URL url, MultipartBody requestBody) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Authorization", SdkConfig.authorization);
        builder.addHeader("mac-address", SdkConfig.macAddress);
        builder.url(url);
        builder.post(requestBody);
        if (!SdkConfig.skipTokenHeaders) {
            builder.addHeader("Token-id", SdkConfig.tokenId);
            builder.addHeader("Token-key", SdkConfig.tokenKey);
        }
        if (!AppUtils.isBlank(SdkConfig.keyHeader) && !AppUtils.isBlank(SdkConfig.valueHeader)) {
            builder.addHeader(SdkConfig.keyHeader, SdkConfig.valueHeader);
        }
        return builder.build();
    }

}

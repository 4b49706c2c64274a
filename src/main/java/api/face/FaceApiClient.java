/*
 * Sends face-service requests over HTTPS with OkHttp: a multipart image upload that yields a file
 * hash, and JSON posts that add, search and compare faces and hand the raw response text back to
 * the caller. Each call builds its own client, pinned to the host of baseUrlB, with all four
 * timeouts set to ApiClient.timeoutMillis. Each call executes synchronously, so callers must stay
 * off the main thread. The JSON calls take their headers from buildPostRequest, which reads
 * SdkConfig; the upload sets the same headers itself. baseUrlB is shared static state: both
 * compare methods overwrite it when given a non-blank baseUrl, and later calls use the new value.
 */
package api.face;



import app.collect.AppUtils;
import app.collect.ApiUrlOverrides;



import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SdkConfig;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Klien HTTP cho các endpoint face (upload ảnh, add, search, compare).
 * Mỗi request dùng một OkHttpClient riêng có ghim chứng chỉ.
 */
public abstract class FaceApiClient {

    /** URL cơ sở cho các endpoint dịch vụ face. */
    public static String baseUrlB = "https://gateway.example";

    /**
     * Media type for every JSON body built here; buildPostRequest also sets a Content-Type header
     * explicitly.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Upload ảnh (lưu tạm thành img_temp) lên file-service. Trả về object.hash,
     * hoặc "" nếu không đọc được.
     */
    public static String uploadImage(Context context, Bitmap bitmap) throws IOException {
        // Stays empty when the bitmap is null or recycled, when the response has no body, or when
        // the JSON lacks object.hash, because JSONException is caught below; an IOException from
        // the network call still reaches the caller.
        String fileHash = "";
        if (bitmap != null && !bitmap.isRecycled()) {
            // The bitmap goes to disk first because the multipart part is built from a File; the
            // returned path is then used as the upload source.
            String imagePath = AppUtils.saveBitmapToDir(context, bitmap, "img_temp");
            File file = new File(imagePath);

            // Single SHA-256 public-key pin; CertificatePinner checks only hosts it has pins for,
            // so only the baseUrlB host is pinned, and a certificate there that does not match
            // fails the call.
            String certificatePinner_string       = "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
            List<CertificatePinner.Pin> certList= new ArrayList<>();
            String[] pins={ "sha256/"+certificatePinner_string };
            for(String pin: pins){
                // The host is parsed from baseUrlB at call time; HttpUrl.get throws
                // IllegalArgumentException if baseUrlB is not a valid http or https URL.
                certList.add(new CertificatePinner.Pin(HttpUrl.get(baseUrlB).host(), pin));
            }
            CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certList), null);
            OkHttpClient.Builder baseHttpClientBuilder = new OkHttpClient().newBuilder();
            baseHttpClientBuilder.certificatePinner(certificatePinner);
            // The same value bounds the whole call through callTimeout, and also each connect,
            // read and write phase.
            baseHttpClientBuilder.callTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
            baseHttpClientBuilder.connectTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
            baseHttpClientBuilder.readTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
            baseHttpClientBuilder.writeTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
            OkHttpClient client = new OkHttpClient(baseHttpClientBuilder);



            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            MediaType mediaType = MediaType.get("image/jpg");
            // Form field "file" carries the saved image under a fixed filename; a File body is
            // read when the request is written, so the file must still exist when the call
            // executes.
            MultipartBody.Part multipartPart = MultipartBody.Part.createFormData("file", "img_temp.jpg", RequestBody.create(mediaType,file));

            multipartBuilder.addPart(multipartPart);
            multipartBuilder.addFormDataPart("title", "ocr front");
            multipartBuilder.addFormDataPart("description", "ocr front old type");
            MultipartBody requestBody = multipartBuilder.build();

            URL mURL = new URL(baseUrlB + "/file-service/v1/addFile");
            Request.Builder requestBuilder = new Request.Builder();
            String authorization = SdkConfig.authorization;
            // Header values come straight from SdkConfig; OkHttp rejects a null header value, so
            // authorization and macAddress must be set before calling.
            requestBuilder.addHeader("Authorization", authorization);
            String macAddress = SdkConfig.macAddress;
            requestBuilder.addHeader("mac-address", macAddress);
            requestBuilder.url(mURL);

            requestBuilder.post(requestBody);

            // Token headers are sent unless SdkConfig.skipTokenHeaders is true, as in
            // buildPostRequest; this request is built without that helper, so the optional extra
            // header from keyHeader and valueHeader is not added here.
            boolean skipTokenHeaders = SdkConfig.skipTokenHeaders;
            if (!skipTokenHeaders) {
                String tokenId = SdkConfig.tokenId;
                requestBuilder.addHeader("Token-id", tokenId);
                String tokenKey = SdkConfig.tokenKey;
                requestBuilder.addHeader("Token-key", tokenKey);
            }

            Request request = requestBuilder.build();


            Call okHttpCall = client.newCall(request);
            // execute blocks the calling thread until the response arrives or a timeout fires; a
            // timeout surfaces as an IOException.
            Response baseHttpResponse = okHttpCall.execute();
            try {
                ResponseBody responseBody = baseHttpResponse.body();
                if (responseBody != null) {
                    String responseText = responseBody.string();
                    // Expected shape is {"object": {"hash": ...}}; a missing key makes
                    // getJSONObject or getString throw JSONException, which is logged and leaves
                    // fileHash empty.
                    JSONObject json = new JSONObject(responseText);
                    if (json.getJSONObject("object") != null) {
                        if(json.getJSONObject("object").getString("hash") != null)
                        fileHash = json.getJSONObject("object").getString("hash");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fileHash;
    }

    /**
     * Thêm một khuôn mặt mới (không có bbox/landmark) cùng thông tin khách hàng, trả về phản hồi của dịch vụ.
     */
    public static String addFace(Context context,CustomerInformation customerInformation) throws IOException, JSONException {
        String macAddress = SdkConfig.macAddress;
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String certificatePinner_string       = "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List<CertificatePinner.Pin> certList= new ArrayList<>();
        String[] pins={ "sha256/"+certificatePinner_string };
        for(String pin: pins){
            certList.add(new CertificatePinner.Pin(HttpUrl.get(baseUrlB).host(), pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certList), null);
        OkHttpClient.Builder baseHttpClientBuilder = new OkHttpClient().newBuilder();
        baseHttpClientBuilder.certificatePinner(certificatePinner);
        baseHttpClientBuilder.callTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.connectTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.readTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.writeTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        OkHttpClient client = new OkHttpClient(baseHttpClientBuilder);



        // Default add endpoint; it is replaced whole by ApiUrlOverrides.addFaceUrl only when
        // custom URLs are enabled and the override is non-blank, so the override must be a full
        // URL, not a path.
        URL url = new URL(baseUrlB + "/face-service/face/add");
        if (SdkConfig.customUrlEnabled && !AppUtils.isBlank(ApiUrlOverrides.addFaceUrl)) {
            url = new URL(ApiUrlOverrides.addFaceUrl);
        }

        // org.json removes a key when put is given null, so bbox and landmark are absent from the
        // sent body; customer_information carries the nested object from
        // customerInformation.toJSON().
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("bbox", null);
        jSONObject.put("landmark", null);
        jSONObject.put("customer_information", customerInformation.toJSON());
        jSONObject.put("unit", SdkConfig.unit);
        jSONObject.put("client_session", ApiClient.getClientSession());

        RequestBody requestBody = RequestBody.create(JSON, jSONObject.toString());
        Request request = buildPostRequest(url, requestBody);
        Call call = client.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        // The body text is returned whatever the HTTP status, so callers must check it for errors;
        // a missing body yields an empty string.
        String responseText = responseBody != null ? responseBody.string() : "";
        return responseText;
    }

    /**
     * Tìm kiếm khuôn mặt trong tập dữ liệu khuôn mặt theo ảnh cho trước.
     */
    public static String searchFace(String images) throws IOException, JSONException {

        String certificatePinner_string       = "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List<CertificatePinner.Pin> certList= new ArrayList<>();
        String[] pins={ "sha256/"+certificatePinner_string };
        for(String pin: pins){
            certList.add(new CertificatePinner.Pin(HttpUrl.get(baseUrlB).host(), pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certList), null);
        OkHttpClient.Builder baseHttpClientBuilder = new OkHttpClient().newBuilder();
        baseHttpClientBuilder.certificatePinner(certificatePinner);
        baseHttpClientBuilder.callTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.connectTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.readTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.writeTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        OkHttpClient client = new OkHttpClient(baseHttpClientBuilder);



        // Unlike addFace, this endpoint has no URL override and always uses baseUrlB.
        URL url = new URL(baseUrlB + "/face-service/face/search");

        JSONObject jSONObject = new JSONObject();
        jSONObject.put("bbox", null);
        jSONObject.put("landmark", null);
        // The images argument is sent unchanged in the img field; nothing here encodes or
        // validates it.
        jSONObject.put("img", images);
        jSONObject.put("unit", SdkConfig.unit);
        jSONObject.put("client_session", ApiClient.getClientSession());

        RequestBody requestBody = RequestBody.create(JSON, jSONObject.toString());
        Request request = buildPostRequest(url, requestBody);
        Call call = client.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        String responseText = responseBody != null ? responseBody.string() : "";
        return responseText;
    }

    /**
     * Dựng POST request JSON kèm các header của dịch vụ face.
     */
    public static Request buildPostRequest(URL url, RequestBody requestBody) {
        Request.Builder requestBuilder = new Request.Builder();
        // Set explicitly alongside the media type the body already carries.
        requestBuilder.addHeader("Content-Type", "application/json");
        String authorization = SdkConfig.authorization;
        requestBuilder.addHeader("Authorization", authorization);
        String macAddress = SdkConfig.macAddress;
        requestBuilder.addHeader("mac-address", macAddress);
        requestBuilder.url(url);

        requestBuilder.post(requestBody);

        boolean skipTokenHeaders = SdkConfig.skipTokenHeaders;
        if (!skipTokenHeaders) {
            String tokenId = SdkConfig.tokenId;
            requestBuilder.addHeader("Token-id", tokenId);
            String tokenKey = SdkConfig.tokenKey;
            requestBuilder.addHeader("Token-key", tokenKey);
        }

        // The extra custom header is added only when both SdkConfig.keyHeader and
        // SdkConfig.valueHeader are non-blank; if either is blank, it is skipped.
        String extraHeaderName = SdkConfig.keyHeader;
        if (!AppUtils.isBlank(extraHeaderName)) {
            String extraHeaderValue = SdkConfig.valueHeader;
            if (!AppUtils.isBlank(extraHeaderValue)) {
                requestBuilder.addHeader(extraHeaderName, extraHeaderValue);
            }
        }
        return requestBuilder.build();
    }

    /**
     * So sánh hai mặt.
     */
    public static String compareFaces(String img_front, String img_face, String baseUrl) throws IOException, JSONException {

        String certificatePinner_string       = "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List<CertificatePinner.Pin> certList= new ArrayList<>();
        String[] pins={ "sha256/"+certificatePinner_string };
        for(String pin: pins){
            certList.add(new CertificatePinner.Pin(HttpUrl.get(baseUrlB).host(), pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certList), null);
        OkHttpClient.Builder baseHttpClientBuilder = new OkHttpClient().newBuilder();
        baseHttpClientBuilder.certificatePinner(certificatePinner);
        baseHttpClientBuilder.callTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.connectTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.readTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.writeTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        OkHttpClient client = new OkHttpClient(baseHttpClientBuilder);


        // A non-blank baseUrl is stored into the shared baseUrlB, so it also redirects every later
        // call in this class, not just this one.
        if (!AppUtils.isBlank(baseUrl))
            baseUrlB = baseUrl;
        // challenge_code is appended to the query string without URL encoding, so it must already
        // be query-safe.
        URL url = new URL(baseUrlB + "/ai/v1/face/compare?challenge_code=" + SdkConfig.challengeCode);

        JSONObject jSONObject = new JSONObject();
        jSONObject.put("img_front", img_front);
        jSONObject.put("img_face", img_face);
        jSONObject.put("client_session", ApiClient.getClientSession());
        // The body combines both images with the session, token and step id taken from SdkConfig
        // at call time.
        jSONObject.put("token", SdkConfig.token);
        jSONObject.put("step_id", SdkConfig.stepId);

        RequestBody requestBody = RequestBody.create(JSON, jSONObject.toString());
        Request request = buildPostRequest(url, requestBody);
        Call call = client.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        String responseText = responseBody != null ? responseBody.string() : "";
        return responseText;
    }

    /**
     * So sánh hai khuôn mặt chung chung
     */
    public static String compareFacesGeneral(String imgFace1, String imgFace2, String baseUrl) throws IOException, JSONException {

        String certificatePinner_string       = "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List<CertificatePinner.Pin> certList= new ArrayList<>();
        String[] pins={ "sha256/"+certificatePinner_string };
        for(String pin: pins){
            certList.add(new CertificatePinner.Pin(HttpUrl.get(baseUrlB).host(), pin));
        }
        CertificatePinner certificatePinner = new CertificatePinner(new LinkedHashSet<>(certList), null);
        OkHttpClient.Builder baseHttpClientBuilder = new OkHttpClient().newBuilder();
        baseHttpClientBuilder.certificatePinner(certificatePinner);
        baseHttpClientBuilder.callTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.connectTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.readTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        baseHttpClientBuilder.writeTimeout(ApiClient.timeoutMillis, TimeUnit.MILLISECONDS);
        OkHttpClient client = new OkHttpClient(baseHttpClientBuilder);


        // Same shared-state rule as compareFaces: a non-blank baseUrl replaces baseUrlB for this
        // call and all later ones.
        if (!AppUtils.isBlank(baseUrl))
            baseUrlB = baseUrl;
        URL url = new URL(baseUrlB + "/ai/v1/face/compare-general?challenge_code=" + SdkConfig.challengeCode);

        JSONObject jSONObject = new JSONObject();
        jSONObject.put("img_face1", imgFace1);
        jSONObject.put("img_face2", imgFace2);
        // Unlike compareFaces, this request also sends SdkConfig.thresLevel as thres_level.
        jSONObject.put("thres_level", SdkConfig.thresLevel);
        jSONObject.put("client_session", ApiClient.getClientSession());
        jSONObject.put("token", SdkConfig.token);
        jSONObject.put("step_id", SdkConfig.stepId);

        RequestBody requestBody = RequestBody.create(JSON, jSONObject.toString());
        Request request = buildPostRequest(url, requestBody);
        Call call = client.newCall(request);
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        String responseText = responseBody != null ? responseBody.string() : "";
        return responseText;
    }
}

package ekyc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the eKYC HTTP server (file service, OCR, card and face checks, face service), on a
 * free localhost port. It answers from what each request carries: an upload is stored under the
 * SHA-256 of its bytes, which is the hash it returns; the checks look the hashes up and judge the
 * stored images (faces are compared by their 16x16 grey thumbnails). Requests are kept in
 * {@link #requests} so that a caller can see what was sent.
 */
public final class EkycServer implements AutoCloseable {

    /** One request as received: path (with query), headers in lower case, body. */
    public static final class Received {
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Received(String path, Map<String, String> headers, byte[] body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    public final List<Received> requests = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    String lastUpload;
    final List<JSONObject> faces = new ArrayList<>();
    final HttpServer server;

    public EkycServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:PORT, for ApiClient.baseUrl / CHANGE_BASE_URL and FaceApiClient.baseUrlB. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(new Received(exchange.getRequestURI().toString(), headers, body));
        }
        JSONObject answer;
        int status = 200;
        try {
            if (headers.getOrDefault("authorization", "").replaceFirst("(?i)^bearer", "").trim().isEmpty()) {
                // A request that carries no access token is refused.
                status = 401;
                answer = new JSONObject().put("message", "IDG-00000401").put("server_message", "no access token");
            } else synchronized (this) {
                answer = answer(path, headers, body);
            }
            if (answer == null) {
                status = 404;
                answer = new JSONObject().put("message", "IDG-00000404").put("server_message", "no such endpoint");
            }
        } catch (Exception e) {
            status = 400;
            answer = new JSONObject();
            try {
                answer.put("message", "IDG-00000400").put("server_message", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    JSONObject answer(String path, Map<String, String> headers, byte[] body) throws Exception {
        if (path.equals("/file-service/v1/addFile")) return upload(headers, body);
        JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
        String session = request.optString("client_session");
        switch (path) {
            case "/ai/v1/ocr/id":
            case "/ai/v1/ocr/id/front":
                return ocr(request);
            case "/ai/v1/card/liveness":
                return ok(new JSONObject().put("liveness", known(request.optString("img")) ? "success" : "failure")
                        .put("face_swapping", false).put("fake_liveness", false));
            case "/ai/v1/face/liveness":
            case "/ai/v1/standard/face/liveness":
            case "/ai/v1/face/liveness-3d":
            case "/ai/v1/standard/face/liveness-3d":
                return faceLiveness(request.optString("img", request.optString("far_img")));
            case "/ai/v1/face/mask":
                return ok(new JSONObject().put("masked", known(request.optString("img")) ? "no" : "unknown"));
            case "/ai/v1/face/compare":
                return compare(request.optString("img_front"), request.optString("img_face"), 0.8);
            case "/ai/v1/face/compare-general":
                return compare(request.optString("img_face1"), request.optString("img_face2"), threshold(request));
            case "/face-service/face/add":
                return addFace(request, session);
            case "/face-service/face/search":
                return searchFace(request.optString("img"));
            case "/face-service/face/verify":
                return verifyFace(request);
            default:
                return null;
        }
    }

    static JSONObject ok(JSONObject object) throws Exception {
        return new JSONObject().put("message", "IDG-00000000").put("object", object);
    }

    static JSONObject failure(String why) throws Exception {
        return new JSONObject().put("message", "IDG-00000005").put("server_message", why);
    }

    boolean known(String hash) {
        return hash != null && files.containsKey(hash);
    }

    /** Multipart upload: the part named "file" is stored under the SHA-256 of its bytes. */
    JSONObject upload(Map<String, String> headers, byte[] body) throws Exception {
        String type = headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return failure("not multipart");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String fileName = null, title = null, description = null;
        byte[] file = null;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) break;
            String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(partHeaders, "name");
            if ("file".equals(name)) {
                file = content;
                fileName = attribute(partHeaders, "filename");
            } else if ("title".equals(name)) {
                title = new String(content, StandardCharsets.UTF_8);
            } else if ("description".equals(name)) {
                description = new String(content, StandardCharsets.UTF_8);
            }
            start = next;
        }
        if (file == null) return failure("no file part");
        String hash = sha256(file);
        files.put(hash, file);
        lastUpload = hash;
        return ok(new JSONObject().put("hash", hash).put("fileName", fileName).put("title", title)
                .put("description", description).put("size", file.length));
    }

    JSONObject ocr(JSONObject request) throws Exception {
        String front = request.optString("img_front");
        if (!known(front)) return failure("img_front not found");
        String back = request.optString("img_back", "");
        if (!back.isEmpty() && !known(back)) return failure("img_back not found");
        // The card's number is read from the image's own bytes: the first 12 digits of its hash.
        StringBuilder id = new StringBuilder();
        for (char c : front.toCharArray()) {
            if (id.length() == 12) break;
            id.append(Character.isDigit(c) ? c : (char) ('0' + (c - 'a')));
        }
        return ok(new JSONObject().put("id", id.toString()).put("type_id", request.optInt("type", -1))
                .put("has_back", !back.isEmpty()).put("crop_param", request.optString("crop_param"))
                .put("validate_postcode", request.optBoolean("validate_postcode")));
    }

    JSONObject faceLiveness(String hash) throws Exception {
        BufferedImage image = image(hash);
        if (image == null) return failure("img not found");
        double[] grey = thumbnail(image);
        double mean = 0;
        for (double v : grey) mean += v / grey.length;
        double spread = 0;
        for (double v : grey) spread += Math.abs(v - mean) / grey.length;
        boolean live = spread > 8;
        return ok(new JSONObject().put("liveness", live ? "success" : "failure")
                .put("liveness_msg", live ? "real face" : "flat image").put("is_eye_open", "yes")
                .put("blur_face", spread > 4 ? "no" : "yes"));
    }

    /** Two stored images compared by their grey thumbnails; prob is 0..100. */
    JSONObject compare(String first, String second, double threshold) throws Exception {
        double prob = similarity(first, second);
        if (prob < 0) return failure("image not found");
        boolean match = prob / 100 >= threshold;
        return ok(new JSONObject().put("prob", prob).put("msg", match ? "MATCH" : "NOMATCH")
                .put("result", match ? "The two faces match" : "The two faces do not match"));
    }

    static double threshold(JSONObject request) {
        String level = request.optString("thres_level");
        try {
            return level.isEmpty() ? 0.8 : Double.parseDouble(level);
        } catch (NumberFormatException e) {
            return 0.8;
        }
    }

    /** Enrolls the customer with the face last uploaded (the body carries no image). */
    JSONObject addFace(JSONObject request, String session) throws Exception {
        String face = lastUpload;
        if (face == null) return failure("no uploaded face to enroll");
        JSONObject customer = request.optJSONObject("customer_information");
        if (customer == null) return failure("customer_information missing");
        JSONObject enrolled = new JSONObject().put("id", faces.size() + 1).put("face_hash", face)
                .put("customer_information", customer).put("unit", request.optString("unit"))
                .put("client_session", session);
        faces.add(enrolled);
        return ok(enrolled);
    }

    JSONObject searchFace(String hash) throws Exception {
        if (!known(hash)) return failure("img not found");
        JSONObject best = null;
        double bestProb = -1;
        for (JSONObject face : faces) {
            double prob = similarity(hash, face.getString("face_hash"));
            if (prob > bestProb) {
                bestProb = prob;
                best = face;
            }
        }
        if (best == null || bestProb < 80) {
            return ok(new JSONObject().put("msg", "NOT_FOUND").put("result", "No enrolled face matches")
                    .put("face_probability", Math.max(0, bestProb)));
        }
        return ok(new JSONObject().put("msg", "FOUND").put("result", "An enrolled face matches")
                .put("face_probability", bestProb).put("customer_information", best.getJSONObject("customer_information")));
    }

    JSONObject verifyFace(JSONObject request) throws Exception {
        String idCard = request.optString("id_card");
        for (JSONObject face : faces) {
            if (idCard.equals(face.getJSONObject("customer_information").optString("id"))) {
                double prob = similarity(request.optString("img"), face.getString("face_hash"));
                return ok(new JSONObject().put("prob", prob).put("verify_result", prob >= 80));
            }
        }
        return failure("id_card not enrolled");
    }

    double similarity(String first, String second) {
        if (!known(first) || !known(second)) return -1;
        if (first.equals(second)) return 100;
        BufferedImage a = image(first), b = image(second);
        if (a == null || b == null) return 0;
        double[] x = thumbnail(a), y = thumbnail(b);
        double diff = 0;
        for (int i = 0; i < x.length; i++) diff += Math.abs(x[i] - y[i]);
        return Math.max(0, 100 - diff / x.length * 100 / 255 * 2);
    }

    BufferedImage image(String hash) {
        if (!known(hash)) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(files.get(hash)));
        } catch (IOException e) {
            return null;
        }
    }

    static double[] thumbnail(BufferedImage image) {
        double[] grey = new double[256];
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int rgb = image.getRGB(x * image.getWidth() / 16, y * image.getHeight() / 16);
                grey[y * 16 + x] = ((rgb >> 16 & 255) * 299 + (rgb >> 8 & 255) * 587 + (rgb & 255) * 114) / 1000.0;
            }
        }
        return grey;
    }

    static String attribute(String headers, String name) {
        String key = name + "=\"";
        int at = headers.indexOf("; " + key);
        if (at < 0) return null;
        int from = at + 2 + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}

// Stand-in, with downloader.DownloadService, for the maker's ms_downloader plugin (no registry
// serves it): a WorkManager worker that downloads a URL with its headers and timeouts into the
// app's files under the given file name, shows its progress (app.download.DownloadProgressNotifier)
// and answers the Dart calls kept in `listeners` for that URL when the work ends.
package vn.com.misa.ms_downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.download.DefaultHostnameVerifier;
import app.download.DefaultTrustManager;
import app.download.DownloadProgressNotifier;
import app.download.WorkerContinuation;

import downloader.DownloadService;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.json.JSONObject;

public class FileDownloadWorker extends CoroutineWorker {
    public static final DownloadService Companion = new DownloadService();
    /** The Dart calls that wait for the work on each URL. */
    public static final Map<String, List<MethodChannel.Result>> listeners = new ConcurrentHashMap<>();

    public FileDownloadWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object doWork(Continuation<? super Result> completion) {
        return runDownload((Continuation) completion);
    }

    /** Downloads the input's file, answers the calls waiting for its URL and ends the work. */
    @SuppressWarnings("unchecked")
    public final Object runDownload(Continuation<Object> completion) {
        WorkerContinuation state;
        if (completion instanceof WorkerContinuation && (((WorkerContinuation) completion).resultState & Integer.MIN_VALUE) != 0) {
            state = (WorkerContinuation) completion;
            state.resultState -= Integer.MIN_VALUE;
        } else {
            state = new WorkerContinuation(this, completion);
        }
        Object output = state.result;
        try {
            if (state.resultState == 0) {
                state.downloadUrl = getInputData().getString("KEY_FILE_URL");
                state.resultState = 1;
                output = Companion.download(getApplicationContext(), getInputData(), state);
                if (output == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return output;
                }
            }
            ResultKt.throwOnFailure(output);
        } catch (Exception e) {
            answer(state.downloadUrl, null, e);
            return Result.failure();
        }
        answer(state.downloadUrl, output, null);
        return Result.success(new Data((Map<String, Object>) output));
    }

    private static void answer(String url, Object output, Exception error) {
        List<MethodChannel.Result> waiting = listeners.remove(url);
        if (waiting == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MethodChannel.Result result : waiting) {
                if (error == null) {
                    result.success(output);
                } else {
                    result.error("downloadException", error.getMessage(), null);
                }
            }
        });
    }

    /**
     * Downloads data's KEY_FILE_URL (with KEY_FILE_HEADER, KEY_IGNORE_SSL, KEY_CONNECT_TIMEOUT and
     * KEY_READ_TIMEOUT in ms) to the app's files as KEY_FILE_NAME; returns {"KEY_FILE_PATH": path}.
     */
    public static Map<String, Object> downloadFile(Context context, Data data) throws Exception {
        String url = data.getString("KEY_FILE_URL");
        String fileName = data.getString("KEY_FILE_NAME");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(data.getInt("KEY_CONNECT_TIMEOUT", connection.getConnectTimeout()));
        connection.setReadTimeout(data.getInt("KEY_READ_TIMEOUT", connection.getReadTimeout()));
        String headers = data.getString("KEY_FILE_HEADER");
        if (headers != null) {
            JSONObject json = new JSONObject(headers);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                connection.setRequestProperty(key, json.getString(key));
            }
        }
        if (connection instanceof HttpsURLConnection && data.getBoolean("KEY_IGNORE_SSL", false)) {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[] {new DefaultTrustManager()}, null);
            ((HttpsURLConnection) connection).setSSLSocketFactory(ssl.getSocketFactory());
            ((HttpsURLConnection) connection).setHostnameVerifier(new DefaultHostnameVerifier());
        }
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + ": " + url);
            }
            long total = connection.getContentLengthLong();
            NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder(
                    "vn.com.misa.msdowloader.channel_id", NotificationManagerCompat.IMPORTANCE_LOW).setName("Downloads").build());
            DownloadProgressNotifier progress = new DownloadProgressNotifier(total > 0, context, fileName, fileName);
            File file = new File(context.getFilesDir(), fileName);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long shown = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && done * 100 / total != shown) {
                        shown = done * 100 / total;
                        progress.invoke(done, total);
                    }
                }
            }
            return Collections.singletonMap("KEY_FILE_PATH", file.getPath());
        } finally {
            connection.disconnect();
        }
    }

    /** Throws a checked exception unchecked, as Kotlin code does. */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

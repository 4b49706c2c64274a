/*
 * Extends the channel handler with the Android context and asset loader that WebView work needs.
 * logError prints an exception's class, message and stack trace as a single line. runOnMainThread
 * moves work to the main thread through the activity when the context is one, and through a
 * main-looper Handler otherwise.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public final class WebViewRegistrar extends WebChannelHandler {
    /**
     * Not final, so it can be replaced, and whether it is an Activity decides which path
     * runOnMainThread takes.
     */
    public Context context;
    public final AssetLoader assetLoader;
    public WebViewRegistrar(BinaryMessenger binaryMessenger, Context context, AssetLoader assetLoader) {
        super(binaryMessenger);
        this.context = context;
        this.assetLoader = assetLoader;
    }

    /**
     * String.valueOf turns a missing message into the text "null", so logging never throws on it.
     */
    public static void logError(Throwable th) {
      // The whole report goes out as one Log.e entry under the WebChromeClientImpl tag.
      Log.e("WebChromeClientImpl", String.valueOf(th.getClass().getSimpleName()) + ", Message: " + String.valueOf(th.getMessage()) + ", Stacktrace: " + Log.getStackTraceString(th));
    }

    /**
     * An Activity runs the runnable at once when already on its UI thread; the Handler path always
     * queues it on the main looper.
     */
    public final void runOnMainThread(final Runnable runnable) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        } else {
            // A new Handler is made on each call, and posted work runs in order with the main
            // looper's other messages.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

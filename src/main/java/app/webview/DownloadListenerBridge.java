package app.webview;

import android.webkit.DownloadListener;

public final class DownloadListenerBridge implements DownloadListener {
    public final DownloadListenerProxyApi flutterApi;

    public DownloadListenerBridge(DownloadListenerProxyApi flutterApi) {
        this.flutterApi = flutterApi;
    }

    /**
     * Download details are not handled here; they are posted to the main thread through the download
     * listener API's registrar.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ((WebViewRegistrar)this.flutterApi.registrar).runOnMainThread(new DownloadEvent(this, url, userAgent, contentDisposition, mimetype, contentLength));
    }
}

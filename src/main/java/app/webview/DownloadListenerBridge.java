package app.webview;

import android.webkit.DownloadListener;

public final class DownloadListenerBridge implements DownloadListener {
    public final ViewFactory viewFactory;

    public DownloadListenerBridge(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Download details are not handled here; they are posted to the main thread through the view
     * factory's registrar.
     */
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ((WebChromeClientImpl)this.viewFactory.registrar).runOnMainThread(new DownloadEvent(this, url, userAgent, contentDisposition, mimetype, contentLength));
    }
}

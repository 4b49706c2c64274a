package app.webview;

/**
 * Proxy API bound to a registrar, with no behavior beyond ProxyApi.
 */
public final class DownloadListenerApi extends ProxyApi {
   public DownloadListenerApi(WebViewRegistrar registrar) {
      super(registrar);
   }
}

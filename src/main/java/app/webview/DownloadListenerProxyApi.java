/*
 * Has only a constructor, which passes its registrar to the superclass.
 */
package app.webview;

/**
 * Proxy API bound to a registrar, with no behavior beyond ProxyApi.
 */
public final class DownloadListenerProxyApi extends ProxyApi {
   public DownloadListenerProxyApi(WebViewRegistrar registrar) {
      super(registrar);
   }
}

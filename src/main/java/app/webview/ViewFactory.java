package app.webview;

/**
 * Proxy API bound to a registrar, with no behavior beyond ProxyApi.
 */
public final class ViewFactory extends ProxyApi {
   public ViewFactory(WebChromeClientImpl registrar) {
      super(registrar);
   }
}

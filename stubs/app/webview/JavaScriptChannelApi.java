// Stand-in for the WebView plugin's pigeon API of JavaScript channels.
package app.webview;

public class JavaScriptChannelApi extends ProxyApi {
    public JavaScriptChannelApi(ProxyApiRegistrar registrar) {
        super(registrar);
    }
}

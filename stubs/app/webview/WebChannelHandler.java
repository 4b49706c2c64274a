// Stand-in for the WebView plugin's pigeon registrar under the name that the registrar's subclass
// uses; all of it is in ProxyApiRegistrar.
package app.webview;

import io.flutter.plugin.common.BinaryMessenger;

public abstract class WebChannelHandler extends ProxyApiRegistrar {
    public WebChannelHandler(BinaryMessenger binaryMessenger) {
        super(binaryMessenger);
    }
}

// Stand-in for the WebView plugin's pigeon API base: a proxy API bound to the registrar.
package app.webview;

public abstract class ProxyApi {
    public final ProxyApiRegistrar registrar;

    public ProxyApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }

    /** The native instance that Dart's default constructor creates; the APIs that have one override it. */
    public Object createInstance() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no default constructor");
    }
}

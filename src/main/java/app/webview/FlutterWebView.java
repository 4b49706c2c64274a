/*
 * Provides a WebView that is also a Flutter PlatformView, created by WebViewFactory from the
 * registrar's context. It keeps its WebViewClient and SecureWebChromeClient in fields and, through
 * the overridden setters, keeps the chrome client's webViewClient field pointing at the current
 * WebViewClient. Scroll changes are reported to the registrar on the main thread. On API 26 and
 * above, attaching to a window configures the nearest enclosing FlutterView.
 */
package app.webview;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import compat.HostViewCompat;
import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.platform.PlatformView;

public final class FlutterWebView extends WebView implements PlatformView {
  public static final int DEFAULT_ID = 0;
  public final WebViewFactory factory;
  public WebViewClient webViewClient;
  public SecureWebChromeClient chromeClient;

  public FlutterWebView(WebViewFactory factory) {
    // The context comes from the factory's registrar, which must be a WebViewRegistrar.
    super(((WebViewRegistrar) factory.registrar).context);

    this.factory = factory;

    this.webViewClient = new WebViewClient();
    // The chrome client must exist before setWebViewClient runs, because that override writes into
    // chromeClient.
    this.chromeClient = new SecureWebChromeClient();

    setWebViewClient(webViewClient);
    setWebChromeClient(chromeClient);
  }

  @Override
  public View getView() {
    // The WebView itself is the platform view's content.
    return this;
  }

  @Override
  public final void dispose() {
  }

  @Override
  public WebChromeClient getWebChromeClient() {
    return chromeClient;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Walk up the view hierarchy to the nearest enclosing host view.
      ViewParent parent = this;
      FlutterView hostView = null;

      // The walk stops at the first FlutterView; with none above, nothing is configured.
      while (parent.getParent() != null) {
        parent = parent.getParent();
        if (parent instanceof FlutterView) {
          hostView = (FlutterView) parent;
          break;
        }
      }

      if (hostView != null) {
        HostViewCompat.configure(hostView);
      }

    }
  }

  @Override
  public final void onScrollChanged(int l, int t, int oldl, int oldt) {
    // Scroll offsets are forwarded after the platform handles the change, wrapped in an event run
    // on the main thread.
    super.onScrollChanged(l, t, oldl, oldt);

    ((WebViewRegistrar) factory.registrar).runOnMainThread(new ScrollChangedEvent(this, l, t, oldl, oldt));
  }

  @Override
  public void setWebViewClient(WebViewClient client) {
    super.setWebViewClient(client);

    // The overridden setter stores the new client and links it into the chrome client, so that
    // client always sees the current WebViewClient.
    webViewClient = client;
    chromeClient.webViewClient = client;
  }

  @Override
  public void setWebChromeClient(WebChromeClient client) {
    super.setWebChromeClient(client);

    // Only a SecureWebChromeClient is accepted; any other client, including null, ends with an
    // AssertionError.
    if (!(client instanceof SecureWebChromeClient)) {
      throw new AssertionError("Client must be a SecureWebChromeClient.");
    } else {

      chromeClient = (SecureWebChromeClient)client;
      chromeClient.webViewClient = webViewClient;
    }
  }
}

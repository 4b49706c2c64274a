/*
 * A WebChromeClient with one extra public field that holds the paired WebViewClient, and it
 * overrides nothing itself.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

/**
 * The chrome client that FlutterWebView always uses; it holds the WebViewClient that the WebView
 * pairs with it.
 */
public class SecureWebChromeClient extends WebChromeClient {
    public WebViewClient webViewClient;
}

/*
 * Builds FlutterWebView instances and moves the display listeners a WebView registers while it is
 * being built behind a single forwarding listener. It compares the DisplayManager's listeners
 * before and after construction and unregisters the new ones. It then registers one
 * ForwardingDisplayListener that holds them.
 */
package app.webview;

import android.content.Context;
import android.hardware.display.DisplayManager;

import java.util.ArrayList;

import display.DisplayListenerLookup;

public final class WebViewFactory extends ProxyApi {

    @Override
    public final FlutterWebView createInstance() {
        DisplayManager displayManager = (DisplayManager) ((WebViewRegistrar) registrar).context.getSystemService(Context.DISPLAY_SERVICE);

        ArrayList displayListenersBefore = DisplayListenerLookup.getListeners(displayManager);
        FlutterWebView webView = new FlutterWebView(this);
        ArrayList displayListenersAfter = DisplayListenerLookup.getListeners(displayManager);
        // Keep only the display listeners registered while the WebView was created.
        displayListenersAfter.removeAll(displayListenersBefore);
        if (!displayListenersAfter.isEmpty()) {

            for (DisplayManager.DisplayListener listener : (ArrayList<DisplayManager.DisplayListener>) displayListenersAfter) {
                displayManager.unregisterDisplayListener(listener);
            }
            // A null handler delivers display events on the calling thread's looper.
            displayManager.registerDisplayListener(new ForwardingDisplayListener(displayListenersAfter, displayManager), null);
        }

        return webView;
    }
    
    public WebViewFactory(WebViewRegistrar registrar) {
        super(registrar);
    }
}

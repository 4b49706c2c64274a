// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.compat;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat's delegate implementation (its panel state is package-private there): the panels of a window. */
public class AppCompatDelegateImpl {
    public PanelFeatureState[] panels;
    public boolean hasActionBar;
    public Window window;
    public boolean isDestroyed;

    // Tells the window's callback that the panel closed, unless the delegate is destroyed.
    public void callOnPanelClosed(int featureId, PanelFeatureState panel, MenuBuilder menu) {
        Window.Callback callback = window != null ? window.getCallback() : null;
        if (callback != null && !isDestroyed) {
            // AppCompat looks up a null panel in panels by featureId and skips panels that are not
            // open; this stub does neither.
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    // Closes the panel's menu; allMenusAreClosing closes the menus of its submenus too.
    public void closePanel(PanelFeatureState panel, boolean allMenusAreClosing) {
        if (panel.menu != null) {
            panel.menu.close(allMenusAreClosing);
        }
    }
}

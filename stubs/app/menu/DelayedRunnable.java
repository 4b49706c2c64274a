// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.menu;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import app.cache.DelegatingWrapper;
import app.runtime.AnalyticsService;
import app.runtime.AppController;

/**
 * The merged lambdas DelegatingWrapper posts: kind 0, the cascading popup's delayed submenu open
 * (first, b the next menu's info, c the hovered item, d its menu); kind 12, the measurement event
 * log task (b the app id, c the event name, d its parameters).
 */
public final class DelayedRunnable implements Runnable {
    private final DelegatingWrapper wrapper;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int kind;

    public DelayedRunnable(DelegatingWrapper wrapper, Object b, Object c, Object d, int kind) {
        this.wrapper = wrapper;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            AppController controller = ((AnalyticsService) wrapper.delegate).controller;
            if (controller != null) {
                AppController.ensureInitialized(controller.logger);
                controller.logger.info.logWithThreeArgs("Logging event", b, c, d);
            }
            return;
        }
        // The next menu closes before the hovered item's submenu opens.
        if (b != null) {
            ((CascadingMenuInfo) b).menu.close(false);
        }
        // The next menu was closed above without raising the popup's close-immediately flag around
        // the call, which AppCompat's hover runnable does.
        MenuItem item = (MenuItem) c;
        if (item.isEnabled() && item.hasSubMenu()) {
            ((MenuBuilder) d).performItemAction(item, 4);
        }
    }
}

// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.menu;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** AppCompat's cascading menu popup (package-private there): its submenu hover handler and showing menus. */
public class HandlerHolder {
    public final Handler handler;
    public final List<HandlerEntry> menuInfos = new ArrayList<>();

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}

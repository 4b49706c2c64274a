// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.menu;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** AppCompat's cascading menu popup (package-private there): its submenu hover handler and showing menus. */
public class CascadingMenuPopup {
    public final Handler handler;
    public final List<CascadingMenuInfo> menuInfos = new ArrayList<>();

    public CascadingMenuPopup(Handler handler) {
        this.handler = handler;
    }
}

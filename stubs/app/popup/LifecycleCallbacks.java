// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.popup;

import androidx.appcompat.widget.MenuItemHoverListener;

/** AppCompat's cascading popup hover listener under the name DelegatingWrapper implements. */
public interface LifecycleCallbacks extends MenuItemHoverListener {
}

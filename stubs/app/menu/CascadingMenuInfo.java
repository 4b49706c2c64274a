// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat's cascading popup menu info (package-private there): the menu one popup shows. */
public class CascadingMenuInfo {
    public MenuBuilder menu;
}

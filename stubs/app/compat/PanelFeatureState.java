// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.compat;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat's panel feature state (package-private there): the panel's feature id and menu. */
public class PanelFeatureState {
    public int featureId;
    public MenuBuilder menu;
}

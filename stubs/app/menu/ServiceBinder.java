// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.menu;

import androidx.appcompat.view.menu.MenuPresenter;

/** AppCompat's panel menu presenter callback under the name DelegatingWrapper implements. */
public interface ServiceBinder extends MenuPresenter.Callback {
}

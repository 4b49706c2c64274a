/*
 * Wraps any object as a Flutter PlatformView whose view is that object cast to View, with nothing
 * to release on dispose.
 */
package app.webview;

import android.view.View;

import io.flutter.plugin.platform.PlatformView;

public final class PlatformViewHolder implements PlatformView {
  public final Object view;

public PlatformViewHolder(Object view) {
  this.view = view;
}

@Override
public final View getView() {
    // The cast happens on every call, so a stored object that is not a View fails here with
    // ClassCastException.
    return (View) view;
}

@Override
public final void dispose() {
}
}

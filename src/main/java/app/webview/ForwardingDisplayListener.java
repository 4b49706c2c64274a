/*
 * Fans one stream of display events out to a list of display listeners, called in list order.
 * Every listener gets added and removed events unconditionally. Change events are first checked
 * against the DisplayManager and are dropped when it no longer knows the display.
 */
package app.webview;

import android.hardware.display.DisplayManager;

import java.util.ArrayList;

/**
 * Stands in the DisplayManager for the display listeners that a new WebView registered and hands
 * each event on to them; a change of a display that is already gone is not handed on.
 */
public final class ForwardingDisplayListener implements DisplayManager.DisplayListener {
    /**
     * Must not change while an event is being sent out, or the for-each loop throws
     * ConcurrentModificationException.
     */
    public final ArrayList<DisplayManager.DisplayListener> listeners;
    public final DisplayManager displayManager;

    public ForwardingDisplayListener(ArrayList<DisplayManager.DisplayListener> listeners, DisplayManager displayManager) {
        this.listeners = listeners;
        this.displayManager = displayManager;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayAdded(displayId);
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayRemoved(displayId);
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // getDisplay returns null for a display that has been removed, so a change that races a
        // removal is not passed on.
        if (displayManager.getDisplay(displayId) == null) {
            return;
        }
        for (DisplayManager.DisplayListener listener : listeners) {
            listener.onDisplayChanged(displayId);
        }
    }
}

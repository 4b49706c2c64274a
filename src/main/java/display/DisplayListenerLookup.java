/*
 * Uses reflection on hidden framework fields to walk from a DisplayManager to its global instance,
 * then to its listener delegates and each delegate's wrapped listener, copying the listeners into
 * a new list.
 */
package display;

import android.hardware.display.DisplayManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads the display listeners registered with a DisplayManager from its process-wide global. */
public final class DisplayListenerLookup {
    private DisplayListenerLookup() {
    }

    /** The registered listeners, or an empty list when this Android's fields can't be read. */
    public static ArrayList<DisplayManager.DisplayListener> getListeners(DisplayManager displayManager) {
        ArrayList<DisplayManager.DisplayListener> listeners = new ArrayList<>();
        try {
            // These field names are framework internals; where one is missing, getDeclaredField
            // throws and the catch below returns an empty list.
            Field globalField = DisplayManager.class.getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(displayManager);
            Field delegatesField = global.getClass().getDeclaredField("mDisplayListeners");
            delegatesField.setAccessible(true);
            for (Object delegate : (List<?>) delegatesField.get(global)) {
                Field listenerField = delegate.getClass().getDeclaredField("mListener");
                listenerField.setAccessible(true);
                listeners.add((DisplayManager.DisplayListener) listenerField.get(delegate));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("DisplayListenerLookup", "Could not read the display listeners", e);
            // RuntimeException is caught too, covering a null global or a failed cast. Clearing
            // then drops any listeners already added, so the result is all or nothing.
            listeners.clear();
        }
        return listeners;
    }
}

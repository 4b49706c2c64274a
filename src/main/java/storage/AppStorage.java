/*
 * Wraps one preferences file: a read returns the default while the key is absent, and a write goes
 * through apply.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences: the LAN printer port. */
public final class AppStorage {
    public static final String NAME = "app_storage";
    public static final String PRINTER_PORT = "printer_port";

    private final SharedPreferences preferences;

    public AppStorage(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The TCP port of LAN printers; 9100 (raw printing) unless set. */
    public int getPrinterPort() {
        return preferences.getInt(PRINTER_PORT, 9100);
    }

    public void setPrinterPort(int port) {
        // apply updates memory at once and writes to disk in the background, so a getPrinterPort
        // that follows already sees the new port.
        preferences.edit().putInt(PRINTER_PORT, port).apply();
    }
}

/*
 * Reads connectivity through the system ConnectivityManager kept at construction and maps one
 * network's capabilities to a list of type names. A network can carry several transports, so the
 * list can hold more than one entry.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

/**
 * Holds the system ConnectivityManager and turns a network's capabilities into the list of
 * connection types that Dart reads: wifi, ethernet, vpn, mobile, bluetooth, other, or none.
 */
public final class ConnectivityProvider {
    public final ConnectivityManager connectivityManager;

    public ConnectivityProvider(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ArrayList checkNetworkStatus(NetworkCapabilities capabilities) {
        ArrayList<String> types = new ArrayList<>();
        // Null capabilities give just ["none"].
        if (capabilities == null) {
            types.add("none");
            return types;
        }
        // The checks run in a fixed order, so Wi-Fi with a VPN on top gives ["wifi", "vpn"]; Wi-Fi
        // Aware also counts as wifi.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            types.add("wifi");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        // Applies only when no listed transport matched: the internet capability gives "other",
        // and its absence gives "none".
        if (types.isEmpty()) {
            types.add(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ? "other" : "none");
        }
        return types;
    }
}

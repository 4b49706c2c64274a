package network.status;

import connectivity.ConnectivityProvider;

import responses.PluginResult;

import android.net.ConnectivityManager;

import java.util.ArrayList;

import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodResult;

/**
 * Only "check" is answered. Every other method name, including null, gets notImplemented.
 */
public final class NetworkStatusMethodHandler implements MethodCallHandler {
    public final ConnectivityProvider connectivityProvider;

    public NetworkStatusMethodHandler(ConnectivityProvider connectivityProvider) {
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("check".equals(call.method)) {
            ConnectivityManager manager = (ConnectivityManager) connectivityProvider.connectivityManager;
            // The status is read fresh on each call, with nothing cached between calls.
            ArrayList status = ConnectivityProvider.checkNetworkStatus(manager.getNetworkCapabilities(manager.getActiveNetwork()));
            ((PluginResult) result).success(status);
        } else {
            ((PluginResult) result).notImplemented();
        }
    }
}

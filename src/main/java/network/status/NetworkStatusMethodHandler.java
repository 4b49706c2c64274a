/*
 * Answers the "check" method-channel call with the status list ConnectivityProvider builds from
 * the active network's capabilities; every other method is reported as not implemented.
 */
package network.status;

import connectivity.ConnectivityProvider;

import io.flutter.plugin.common.MethodChannel.Result;

import android.net.ConnectivityManager;

import java.util.ArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

public final class NetworkStatusMethodHandler implements MethodCallHandler {
    public final ConnectivityProvider connectivityProvider;

    public NetworkStatusMethodHandler(ConnectivityProvider connectivityProvider) {
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        if ("check".equals(call.method)) {
            ConnectivityManager manager = connectivityProvider.connectivityManager;
            // Read on each call rather than cached, so the reply reflects the network active at
            // that moment; the capabilities are null when no network is active.
            ArrayList status = ConnectivityProvider.checkNetworkStatus(manager.getNetworkCapabilities(manager.getActiveNetwork()));
            result.success(status);
        } else {
            result.notImplemented();
        }
    }
}

/*
 * Streams network status to a Flutter event channel from two sources: broadcasts handled in
 * onReceive, and a default-network callback registered while a listener is attached. onListen
 * stores the sink, registers the callback and posts the current status; onCancel unregisters the
 * callback and drops the sink. Each status is a list ConnectivityProvider builds from the active
 * network's capabilities.
 */
package network.status;

import app.crashlytics.work.ActionRunnable;

import callbacks.NetworkCallback;

import connectivity.ConnectivityProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;

public final class NetworkStatusReceiver extends BroadcastReceiver implements StreamHandler {
    public static final int DEFAULT_STATE = 0;

    public final ConnectivityProvider connectivityProvider;
    /**
     * Bound to the main looper, so posted statuses run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EventSink eventSink;
    public NetworkCallback networkCallback;

    public NetworkStatusReceiver(Context context, ConnectivityProvider connectivityProvider) {
        this.connectivityProvider = connectivityProvider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before onListen or after onCancel are dropped.
        if (eventSink != null) {
            ConnectivityManager manager = connectivityProvider.connectivityManager;
            ArrayList status = ConnectivityProvider.checkNetworkStatus(manager.getNetworkCapabilities(manager.getActiveNetwork()));
            eventSink.success(status);
        }
    }

    // Posts the status on the main thread.
    public final void postNetworkStatus(final ArrayList status) {
        mainHandler.post(new ActionRunnable(this, 10, status));
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        // Set first so broadcasts received from now on reach the new listener.
        eventSink = events;
        // Observe changes of the default network.
        networkCallback = new NetworkCallback(2, this);
        // Registering here and unregistering in onCancel ties the callback's lifetime to the
        // listener.
        connectivityProvider.connectivityManager.registerDefaultNetworkCallback(networkCallback);
        // Post the initial state.
        ConnectivityManager manager = connectivityProvider.connectivityManager;
        ArrayList status = ConnectivityProvider.checkNetworkStatus(manager.getNetworkCapabilities(manager.getActiveNetwork()));
        // The first status goes through the main handler rather than straight to the sink.
        postNetworkStatus(status);
    }

    @Override
    public void onCancel(Object arguments) {
        if (networkCallback != null) {
            connectivityProvider.connectivityManager.unregisterNetworkCallback(networkCallback);
            // Clearing the field makes a second onCancel a no-op.
            networkCallback = null;
        }
        // Nothing is delivered after the cancel: a later broadcast or a posted status finds no sink.
        eventSink = null;
    }
}

/*
 * Turns default-network callbacks into network status posts. A change of capabilities posts the
 * status worked out from the new capabilities, and a lost network posts the status for null
 * capabilities. Both methods cast owner to NetworkStatusReceiver whatever kind is set to.
 */
package callbacks;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import connectivity.ConnectivityProvider;

import java.util.ArrayList;

import network.status.NetworkStatusReceiver;

/**
 * Default-network callback, picked by kind. Kind 2: posts each change of the default network's
 * status to the NetworkStatusReceiver's stream.
 */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object owner;

    public NetworkCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        ((NetworkStatusReceiver) owner).postNetworkStatus(ConnectivityProvider.checkNetworkStatus(capabilities));
    }

    /**
     * Null is passed because a lost network has no capabilities left to check.
     */
    @Override
    public void onLost(Network network) {
        ((NetworkStatusReceiver) owner).postNetworkStatus(ConnectivityProvider.checkNetworkStatus(null));
    }
}

/*
 * Tests MainActivity's network channels through Host. report sets the capabilities of the active
 * network in the shadow ConnectivityManager, and each test then calls "check", calls an unknown
 * method, or listens on the events channel. Replies and events are read from host.dart.messages.
 * The stream test records the message count before each step so that await looks only at newer
 * messages. It sends a callback change and then a connectivity broadcast, and after cancel it
 * expects no network callback to be left registered.
 */
package network.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusTest {
    private Host host;
    private ConnectivityManager manager;

    @Before
    public void setUp() {
        host = new Host();
        manager = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkCapabilities report(int... transports) {
        // Every report carries INTERNET along with the given transports. It replaces the active
        // network's capabilities, and the caps are returned so the test can pass them to
        // callbacks.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int t : transports) {
            shadowOf(caps).addTransportType(t);
        }
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
        return caps;
    }

    @Test
    public void checkRepliesWithTheHostsNetworkTypes() {
        report(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN);
        Message reply = host.call(MainActivity.NETWORK_CHANNEL, "check", null);
        assertEquals("success", reply.kind);
        // With two transports, the expected reply lists "wifi" then "vpn".
        assertEquals(Arrays.asList("wifi", "vpn"), reply.value);

        // With null capabilities on the active network, the reply is a single "none".
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), null);
        assertEquals(Arrays.asList("none"), host.call(MainActivity.NETWORK_CHANNEL, "check", null).value);
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        assertEquals("notImplemented", host.call(MainActivity.NETWORK_CHANNEL, "listen", null).kind);
    }

    @Test
    public void streamSendsTheCurrentStatusThenEachChangeUntilCancelled() {
        report(NetworkCapabilities.TRANSPORT_CELLULAR);
        // The count before listening, so await skips messages from earlier calls.
        int from = host.dart.messages.size();
        host.listen(MainActivity.NETWORK_EVENTS, null);
        // The first event comes right after listening and reports the current cellular status as
        // "mobile".
        Message first = host.await(from, m -> "event".equals(m.kind));
        assertEquals(Arrays.asList("mobile"), first.value);

        // A change of the default network reaches the registered callback, then Dart.
        NetworkCapabilities wifi = report(NetworkCapabilities.TRANSPORT_WIFI);
        from = host.dart.messages.size();
        // Calls every callback that the code registered with the shadow manager, as a change of
        // the network would.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), wifi);
        }
        assertEquals(Arrays.asList("wifi"), host.await(from, m -> "event".equals(m.kind)).value);

        // The connectivity broadcast sends the status as well.
        from = host.dart.messages.size();
        // setPackage makes the broadcast explicit to the app's own package.
        host.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(host.activity.getPackageName()));
        assertEquals(Arrays.asList("wifi"), host.await(from, m -> "event".equals(m.kind)).value);

        host.cancel(MainActivity.NETWORK_EVENTS, null);
        // After cancel, no network callback remains registered.
        assertEquals(0, shadowOf(manager).getNetworkCallbacks().size());
    }
}

package vn.com.misa.eshop;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.download.MsDownloaderPlugin;

import connectivity.ConnectivityProvider;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import network.status.NetworkStatusMethodHandler;
import network.status.NetworkStatusReceiver;

/** The app's start: hosts Flutter and registers the platform channels that the Dart side calls. */
public class MainActivity extends FlutterActivity {
    public static final String NETWORK_CHANNEL = "network_status";
    public static final String NETWORK_EVENTS = "network_status/events";

    public NetworkStatusReceiver networkStatusReceiver;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();

        ConnectivityProvider connectivity = new ConnectivityProvider(this);
        new MethodChannel(messenger, NETWORK_CHANNEL).setMethodCallHandler(new NetworkStatusMethodHandler(connectivity));
        networkStatusReceiver = new NetworkStatusReceiver(this, connectivity);
        new EventChannel(messenger, NETWORK_EVENTS).setStreamHandler(networkStatusReceiver);
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        flutterEngine.getPlugins().add(new MsDownloaderPlugin());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkStatusReceiver);
        super.onDestroy();
    }
}

package vn.com.misa.eshop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import connectivity.ConnectivityProvider;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import app.ekyc.EkycPlugin;
import network.status.NetworkStatusMethodHandler;
import network.status.NetworkStatusReceiver;

/** The app's start: hosts Flutter and registers the platform channels that the Dart side calls. */
public class MainActivity extends FlutterActivity {
    public static final String NETWORK_CHANNEL = "network_status";
    public static final String NETWORK_EVENTS = "network_status/events";
    public static final String EKYC_CHANNEL = "ekyc";

    public NetworkStatusReceiver networkStatusReceiver;
    public EkycPlugin ekycPlugin;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();

        ConnectivityProvider connectivity = new ConnectivityProvider(this);
        new MethodChannel(messenger, NETWORK_CHANNEL).setMethodCallHandler(new NetworkStatusMethodHandler(connectivity));
        networkStatusReceiver = new NetworkStatusReceiver(this, connectivity);
        new EventChannel(messenger, NETWORK_EVENTS).setStreamHandler(networkStatusReceiver);
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);

        ekycPlugin = new EkycPlugin(this);
        new MethodChannel(messenger, EKYC_CHANNEL).setMethodCallHandler(ekycPlugin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ekycPlugin.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(networkStatusReceiver);
        super.onDestroy();
    }
}

/*
 * onCreate puts up the system splash plus an overlay that stays until Flutter shows its UI.
 * configureFlutterEngine then wires each named channel to a Java handler that is handed this
 * activity, and handlers that answer Dart later reach the channel, sink and detector through the
 * public fields. The receiver registered during configuration is unregistered in onDestroy, and
 * activity results go on to the eKYC plugin.
 */
package vn.com.misa.eshop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.splashscreen.SplashScreen;

import app.webview.AssetLoader;
import app.webview.WebViewRegistrar;
import app.pdf.PdfPlugin;
import app.print.channel.ChannelStreamHandler;
import app.print.channel.UiNotDisplayedCheck;
import app.print.channel.OverlayController;
import app.print.channel.PrintChannelHandler;
import app.download.MsDownloaderPlugin;

import connectivity.ConnectivityProvider;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import app.ekyc.EkycPlugin;
import network.status.NetworkStatusMethodHandler;
import network.status.NetworkStatusReceiver;

import screenshot.ScreenshotDetector;

/** The app's start: hosts Flutter and registers the platform channels that the Dart side calls. */
public class MainActivity extends FlutterActivity {
    /**
     * These names must match the ones the Dart side opens, character for character, or Dart's
     * calls find no handler.
     */
    public static final String NETWORK_CHANNEL = "network_status";
    public static final String NETWORK_EVENTS = "network_status/events";
    public static final String SCREENSHOT_CHANNEL = "screenshot_detector";
    public static final String PRINTER_CHANNEL = "printer";
    public static final String RESOURCES_CHANNEL = "app_resources";
    public static final String BLUETOOTH_PRINTERS = "printer/bluetooth_devices";
    public static final String LAN_PRINTERS = "printer/lan_devices";
    public static final String EKYC_CHANNEL = "ekyc";

    /**
     * Registered both as a broadcast receiver and as the events stream's handler, so one object
     * hears connectivity changes and feeds them to the stream.
     */
    public NetworkStatusReceiver networkStatusReceiver;
    /** The in-app WebView plugin: the Dart side creates WebViews and JavaScript channels through it. */
    public WebViewRegistrar webViewPlugin;
    /** The printer channel: results of connect and print calls go back to Dart on it. */
    public MethodChannel channel;
    /** The sink of the printer discovery stream being listened to. */
    public EventChannel.EventSink eventSink;
    /** Screenshot detection: first the content resolver, second the screenshot channel, third this activity. */
    public ScreenshotDetector screenshotDetector;
    /**
     * onActivityResult forwards to it, so it must already exist when a result arrives.
     */
    public EkycPlugin ekycPlugin;
    /** The launch splash: kept on screen until Flutter's first frame, then faded out with the overlay's views. */
    public OverlayController overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, which the splash library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        addContentView(getLayoutInflater().inflate(R.layout.ekyc_splash_overlay, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = new OverlayController(this);
        overlay.splashExit = new R6.SplashExitListener();
        // The system splash stays while this check says the Flutter UI isn't displayed yet.
        splashScreen.setKeepOnScreenCondition(new UiNotDisplayedCheck(overlay));
        splashScreen.setOnExitAnimationListener(overlay.splashExit);
        // Lets the overlay hear when Flutter's renderer starts displaying UI, which is the state
        // the keep-on-screen check reads.
        getFlutterEngine().getRenderer().addIsDisplayingFlutterUiListener(overlay);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();

        // One provider is shared by the method handler and the receiver, so both answer from the
        // same source.
        ConnectivityProvider connectivity = new ConnectivityProvider(this);
        new MethodChannel(messenger, NETWORK_CHANNEL).setMethodCallHandler(new NetworkStatusMethodHandler(connectivity));
        networkStatusReceiver = new NetworkStatusReceiver(this, connectivity);
        new EventChannel(messenger, NETWORK_EVENTS).setStreamHandler(networkStatusReceiver);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app, and
        // onDestroy undoes this registration.
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // The stand-in has no Flutter assets to hand the WebView.
        webViewPlugin = new WebViewRegistrar(messenger, this, new AssetLoader(getAssets(), null));
        webViewPlugin.setUp();
        flutterEngine.getPlugins().add(new PdfPlugin());
        MethodChannel screenshotChannel = new MethodChannel(messenger, SCREENSHOT_CHANNEL);
        screenshotDetector = new ScreenshotDetector();
        screenshotDetector.first = getContentResolver();
        screenshotDetector.second = screenshotChannel;
        screenshotDetector.third = this;
        // The screenshot channel also uses PrintChannelHandler, with kind 0, while kinds 1 and 2
        // below serve the printer and resources channels.
        screenshotChannel.setMethodCallHandler(new PrintChannelHandler(this, 0));
        channel = new MethodChannel(messenger, PRINTER_CHANNEL);
        channel.setMethodCallHandler(new PrintChannelHandler(this, 1));
        new MethodChannel(messenger, RESOURCES_CHANNEL).setMethodCallHandler(new PrintChannelHandler(this, 2));
        // Kinds 0 and 1 select Bluetooth or LAN discovery within the same handler class.
        new EventChannel(messenger, BLUETOOTH_PRINTERS).setStreamHandler(new ChannelStreamHandler(this, 0));
        new EventChannel(messenger, LAN_PRINTERS).setStreamHandler(new ChannelStreamHandler(this, 1));
        flutterEngine.getPlugins().add(new MsDownloaderPlugin());
        ekycPlugin = new EkycPlugin(this);
        new MethodChannel(messenger, EKYC_CHANNEL).setMethodCallHandler(ekycPlugin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, and passes every request code on whichever screen started it.
        ekycPlugin.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in
        // configureFlutterEngine.
        unregisterReceiver(networkStatusReceiver);
        super.onDestroy();
    }
}

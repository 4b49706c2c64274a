/*
 * Drives MainActivity under Robolectric as if on a device. The constructor sets up the providers,
 * the battery, the network and the cameras before the activity starts. Callers send calls, listens
 * or messages through dart and then wait on dart.messages from the index it had before sending.
 * pump is the single step behind every wait: it advances the main looper to real time, ends
 * Bluetooth discoveries, launches started activities, returns the results of finished ones and
 * answers permission requests.
 */
package vn.com.misa.eshop.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import vn.com.misa.eshop.MainActivity;

/**
 * MainActivity under Robolectric with the Flutter stand-in's Dart side: calls the app's channels,
 * runs the main looper, launches the activities that the app starts and hands their results back
 * to the activity that started them. The console and the tests use it alike.
 */
public final class Host {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final DartExecutor dart;
    /** How the user answers the app's permission requests: allow (true), deny (false) or not (null). */
    public Boolean answerPermissions;
    /**
     * Requests already answered; getLastRequestedPermission keeps returning the same request, so
     * without this list it would be answered again on every pump.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Activities started by the app and not yet finished, with the activity that started each. */
    private final List<Object[]> running = new ArrayList<>();
    /** When the main looper's clock last caught up with real time. */
    private long clock = System.currentTimeMillis();
    /**
     * Set once the splash view is handed over, so it is never handed over twice.
     */
    private boolean splashHandedOver;
    /** When the Bluetooth discovery under way was first seen, or 0 when none runs. */
    private long discoveryStarted;

    public Host() {
        installProviders();
        // The device's battery, which Android announces in a sticky broadcast (Robolectric sends none).
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A device that is online has its default network validated (Robolectric's is not).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network's capabilities gain VALIDATED and are stored back for that same
        // network.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The device's cameras: the camera stand-in shows them the files that camera.files names.
        camera.files.CameraStandIn.install(RuntimeEnvironment.getApplication());
        // Built but not started, so the splash field can be replaced before setup runs the
        // activity's lifecycle and it registers its exit listener.
        controller = Robolectric.buildActivity(MainActivity.class);
        // Robolectric's splash screen drops the app's exit listener; the device's keeps it.
        ReflectionHelpers.setField(shadowOf(controller.get()), "splashScreen", new SplashScreen.SplashScreenImpl(controller.get()));
        controller.setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        // Tried here already, in case the first frame may draw straight after setup.
        handOverSplash();
    }

    /** Robolectric leaves out the manifest's content providers and MediaStore: starts them as the device would. */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        Context app = RuntimeEnvironment.getApplication();
        // MediaStore goes in first, under its own authority, so that screenshot's inserts reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A package with no providers reports null, which is treated as none; a provider class
            // that is not found stops construction with IllegalStateException.
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes a screenshot as the device does when its user takes one: adds FILE's row to MediaStore's images. */
    public void screenshot(File file) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // MediaStore keeps seconds, so e.g. 5500 ms is stored as 5.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        activity.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), row);
    }

    /** Calls a method on a channel and runs until its reply arrives; returns the reply. */
    public Message call(String channel, String method, Object arguments) {
        // Recording the size before the call means only messages that arrive after it can count as
        // the reply.
        int from = dart.messages.size();
        dart.invokeMethod(channel, method, arguments);
        return awaitReply(from, channel, method);
    }

    public Message listen(String channel, Object arguments) {
        int from = dart.messages.size();
        dart.listen(channel, arguments);
        return awaitReply(from, channel, "listen");
    }

    public Message cancel(String channel, Object arguments) {
        int from = dart.messages.size();
        dart.cancel(channel, arguments);
        return awaitReply(from, channel, "cancel");
    }

    /** Sends a basic message on a channel (pigeon's channels) and runs until the app's reply arrives. */
    public Message send(String channel, Object message) {
        int from = dart.messages.size();
        dart.sendMessage(channel, message);
        // Any message on the channel that is not the outgoing kind "message" counts as the app's
        // reply.
        return await(from, m -> channel.equals(m.channel) && !"message".equals(m.kind));
    }

    /** Runs until a message that matches arrives after index from, or 60 s pass. */
    public Message await(int from, java.util.function.Predicate<Message> match) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            pump();
            synchronized (dart.messages) {
                // Rescans from from on every round and returns the first match, so an earlier
                // matching message wins over a later one.
                for (int i = from; i < dart.messages.size(); i++) {
                    if (match.test(dart.messages.get(i))) {
                        return dart.messages.get(i);
                    }
                }
            }
            sleep(20);
        }
        // The error lists every message seen since from; the console prints it as an error line
        // and goes on.
        throw new AssertionError("nothing reached the Dart side in time; got " + dart.messages.subList(from, dart.messages.size()));
    }

    private Message awaitReply(int from, String channel, String method) {
        // Messages of kind "call" are left out, so a call the app makes back to Dart on the same
        // channel and method is not taken for the reply.
        return await(from, m -> channel.equals(m.channel) && method.equals(m.method) && !"call".equals(m.kind));
    }

    /** Runs the main looper once (its clock keeping up with real time, so delayed work comes
     *  due), launches started activities and delivers finished ones' results. */
    public void pump() {
        handOverSplash();
        long now = System.currentTimeMillis();
        // The looper's clock moves by the real time since the last pump, e.g. 45 ms, so a task
        // posted 40 ms later becomes due; max(0, ...) keeps it from moving back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        finishDiscovery(now);
        launchStarted(activity);
        // Iterates over a copy because launchStarted adds to running.
        for (Object[] r : new ArrayList<>(running)) {
            launchStarted((Activity) r[1]);
        }
        // The iterator's remove lets finished entries leave running while the result goes back to
        // the entry's launcher, r[0], with the intent that started it.
        for (Iterator<Object[]> it = running.iterator(); it.hasNext(); ) {
            Object[] r = it.next();
            Activity started = (Activity) r[1];
            if (started.isFinishing() || started.isDestroyed()) {
                it.remove();
                ShadowActivity shadow = shadowOf(started);
                shadowOf((Activity) r[0]).receiveResult((Intent) r[2], shadow.getResultCode(), shadow.getResultIntent());
            }
        }
        answerPermissions(activity);
        for (Object[] r : new ArrayList<>(running)) {
            answerPermissions((Activity) r[1]);
        }
        // A last idle runs whatever the results and permission answers just posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Bluetooth discovery that the app starts ends a moment later, as a device's does, with ACTION_DISCOVERY_FINISHED. */
    private void finishDiscovery(long now) {
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        // The first pump that sees a discovery records its time; one at least 1000 ms later ends
        // it, e.g. seen at t, nothing at t+500, finished at t+1020; the pump after that finds it
        // stopped and resets.
        if (!adapter.isDiscovering()) {
            discoveryStarted = 0;
        } else if (discoveryStarted == 0) {
            discoveryStarted = now;
        } else if (now - discoveryStarted >= 1000) {
            adapter.cancelDiscovery();
            activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** The device shows the launch splash in a window of its own until the app lets its first frame
     *  draw, then hands the splash's view to the app's exit listener (as ActivityThread does). */
    private void handOverSplash() {
        IBinder token = activity.getActivityToken();
        View decor = activity.getWindow().getDecorView();
        // dispatchOnPreDraw returns false when no pre-draw listener holds back the frame, so the
        // splash goes over only once the app lets drawing proceed and has an exit listener
        // registered.
        if (!splashHandedOver && SplashScreen.SplashScreenManagerGlobal.getInstance().containsExitListener(token)
                && !decor.getViewTreeObserver().dispatchOnPreDraw()) {
            splashHandedOver = true;
            SplashScreenView splash = new SplashScreenView.Builder(activity).setBackgroundColor(Color.WHITE).build();
            splash.attachHostWindow(activity.getWindow());
            ((ViewGroup) decor).addView(splash);
            SplashScreen.SplashScreenManagerGlobal.getInstance().handOverSplashScreenView(token, splash);
        }
    }

    @SuppressWarnings("unchecked")
    private void launchStarted(Activity launcher) {
        Intent intent;
        // Drains every start the launcher has queued; intents with no component (implicit ones)
        // are dropped without being launched.
        while ((intent = shadowOf(launcher).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // Each entry is {launcher, started, intent}, which pump reads back by index to
                // return the result.
                Activity started = Robolectric.buildActivity(cls, intent).setup().get();
                running.add(new Object[] {launcher, started, intent});
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Answers the activity's last permission request, if new, as permissions says. */
    private void answerPermissions(Activity asking) {
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // With answerPermissions null, requests stay pending until the console sets an answer.
        if (answerPermissions != null && request != null && !answered.contains(request)) {
            answered.add(request);
            answer(asking, request, answerPermissions);
        }
    }

    /** Answers the activity's permission request as its user would; allowing grants them all. */
    private void answer(Activity asking, ShadowActivity.PermissionsRequest request, boolean allow) {
        if (allow) {
            // Granting on the application makes later permission checks pass, not only this
            // callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The activity on top: the last one started and still running, else MainActivity. */
    public Activity top() {
        // Assumes the last entry of running is the one on top, since entries are appended in
        // launch order.
        return running.isEmpty() ? activity : (Activity) running.get(running.size() - 1)[1];
    }

    /** Taps the shown, enabled view with this id name in the activity on top, as its user would; false if there is none. */
    public boolean tap(String idName) {
        Activity top = top();
        // An unknown id name gives 0, which means no view.
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        android.view.View view = id == 0 ? null : top.findViewById(id);
        if (view == null || !view.isShown() || !view.isEnabled()) {
            return false;
        }
        view.performClick();
        // Pumps so that the work the click posts runs before tap returns.
        pump();
        return true;
    }

    public void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Pumps about every 20 ms of real time; millis of 0 or less pumps not at all.
        while (System.currentTimeMillis() < end) {
            pump();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so a caller can still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /** JSON to channel values: objects to maps, arrays to lists, "b64:..." strings to bytes. */
    public static Object fromJson(String json) throws JSONException {
        // Null or blank text gives null, as when a command has no JSON argument.
        return json == null || json.trim().isEmpty() ? null : value(new JSONTokener(json).nextValue());
    }

    /**
     * Converts recursively, e.g. {"a":[1,null]} becomes a map from a to a list of 1 and null;
     * JSONObject.NULL becomes Java null at any depth.
     */
    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject o = (JSONObject) v;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, value(o.get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) {
                list.add(value(a.get(i)));
            }
            return list;
        }
        if (v instanceof String && ((String) v).startsWith("b64:")) {
            return Base64.getDecoder().decode(((String) v).substring(4));
        }
        return v == JSONObject.NULL ? null : v;
    }
}

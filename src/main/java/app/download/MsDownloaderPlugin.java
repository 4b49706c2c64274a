/*
 * Connects a Flutter method channel to a background file download and handles the Android runtime
 * permissions the download needs. A "downloadFile" call starts a DownloadFileTask on an IO
 * coroutine scope. requestPermission can instead park the call and its result in pendingCall and
 * pendingResult, request permissions under code 1001, and let onRequestPermissionsResult start the
 * task or report an error. The activity reference tracks attach and detach events; with no
 * activity attached, permission checks are skipped.
 */
package app.download;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MsDownloaderPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware, RequestPermissionsResultListener {
  public Context context;
  public Activity activity;
  public MethodChannel channel;
  /**
   * The scope runs on the IO dispatcher, so launched download tasks stay off the main thread.
   */
  public final CoroutineScope scope;
  public MethodCall pendingCall;
  public Result pendingResult;

  public MsDownloaderPlugin() {
    this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
  }

  @Override
  public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // The application context is kept rather than an activity, so it survives activity changes.
    this.context = flutterPluginBinding.getApplicationContext();
    // The channel name must match the one used on the Dart side.
    this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ms_downloader");
    this.channel.setMethodCallHandler(this);
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    this.channel.setMethodCallHandler(null);
  }

  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
    // Registers this plugin so permission results reach onRequestPermissionsResult.
    binding.addRequestPermissionsResultListener(this);
  }

  @Override
  public final void onDetachedFromActivity() {
    this.activity = null;
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    this.activity = binding.getActivity();
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    this.activity = null;
  }

@Override
public final void onMethodCall(MethodCall call, Result result) {
  if ("downloadFile".equals(call.method)) {
    DownloadFileTask task = new DownloadFileTask(this, call, result);
    // Default start schedules the task right away; the result is reported later by the task, not
    // here.
    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
  } else {
    // Any method name other than "downloadFile" is answered as not implemented.
    result.notImplemented();
  }
}

  // Returns false when a permission request was started and the download must wait for its result.
  public static final boolean requestPermission(MsDownloaderPlugin plugin, MethodCall call, Result result) {
    boolean granted = true;

    try {
      Activity activity = plugin.activity;

      if (activity != null) {
        int sdkInt = Build.VERSION.SDK_INT;
        String[] permissions;
        // The permission set depends on the SDK level: 33 and above asks for media and
        // notification access, 30–32 for read access only, and 29 or lower for read and write
        // storage.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
          permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS"};
        } else if (sdkInt > Build.VERSION_CODES.Q) {
          permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
          permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        ArrayList permissionsToRequest = new ArrayList<>();

        for (int index = 0; index < permissions.length; ++index) {
          String permission = permissions[index];
          // Only permissions not yet granted are collected; if all are granted the method returns
          // true and no request is made.
          if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(permission);
          }
        }

        if (!permissionsToRequest.isEmpty()) {
          // The call and result are parked so the permission callback can resume the download or
          // report the denial.
          plugin.pendingCall = call;
          plugin.pendingResult = result;
          // Request code 1001 must match the check in onRequestPermissionsResult.
          ActivityCompat.requestPermissions(activity, permissions, 1001);
          granted = false;
        }
      }
    } catch (Exception ex) {
      String message = ex.getMessage();
      // The exception's message is sent to Dart under the "requestPermission" error code.
      result.error("requestPermission", message, null);
    }

    return granted;
  }

  @Override
  public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Results for other request codes are left to other listeners, which this method signals by
    // returning false.
    if (requestCode == 1001) {
      ArrayList permanentlyDenied = new ArrayList<>();
      ArrayList deniedWithRationale = new ArrayList<>();
      ArrayList granted = new ArrayList<>();
      for (int index = 0; index < grantResults.length; index++) {
        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
          Activity currentActivity = activity;
          // Denied permissions are split into two lists, and a non-empty list in either one
          // blocks the download.
          if (ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permissions[index])) {
            deniedWithRationale.add(permissions[index]);
          } else {
            permanentlyDenied.add(permissions[index]);
          }
        } else {
          granted.add(permissions[index]);
        }
      }
      // The pending pair is taken and cleared before deciding, so one permission result can never
      // resume the same call twice.
      MethodCall call = pendingCall;
      Result result = pendingResult;
      pendingCall = null;
      pendingResult = null;
      // The download restarts only when no permission was denied and a call is still pending.
      if (permanentlyDenied.isEmpty() && deniedWithRationale.isEmpty() && call != null && result != null) {
        DownloadFileTask task = new DownloadFileTask(this, call, result);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
        return true;
      }
      // A denied permission ends the waiting call with an error.
      if (result != null) {
        result.error("requestPermission", "Permission denied", null);
        return true;
      }
    }
   return false;
  }
}

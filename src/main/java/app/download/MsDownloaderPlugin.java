package app.download;

import F4.K5_2;
import F4.r1_2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

import m8.n_2;
import m8.o_2;
import m8.p_2;
import m8.q_2;
import m8.u_2;

import n9.J_2;

/**
 * Plugin behind the "ms_downloader" method channel. It tracks the current activity for permission
 * requests.
 */
public final class MsDownloaderPlugin implements j8.b_2, o_2, k8.a_2, u_2 {
  public Context context;
  public Activity activity;
  public q_2 channel;
  public final s9.c_2 scope;
  public n_2 pendingCall;
  public p_2 pendingResult;

  public MsDownloaderPlugin() {
    t9.f_2 dispatcher = J_2.a;
    this.scope = r1_2.a(t9.e_2.c);
  }

  @Override
  public final void onAttachedToEngine(j8.a_2 flutterPluginBinding) {
    this.context = flutterPluginBinding.a;
    this.channel = new q_2(flutterPluginBinding.c, "ms_downloader");
    this.channel.c(this);
  }

  @Override
  public final void onDetachedFromEngine(j8.a_2 binding) {
    // Clearing the handler stops calls from reaching this plugin after detach.
    this.channel.c(null);
  }

  @Override
  public final void onAttachedToActivity(k8.b_2 binding) {
    e8.c_2 activityBinding = (e8.c_2) binding;
    activity = activityBinding.a;
    activityBinding.b(this);
  }

  @Override
  public final void onDetachedFromActivity() {
    // With no activity, requestPermission skips all checks and reports the permissions as granted.
    this.activity = null;
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(k8.b_2 binding) {
    this.activity = ((e8.c_2) binding).a;
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    this.activity = null;
  }

@Override
public final void onMethodCall(n_2 call, p_2 result) {
  // Only downloadFile is handled, and each call runs as a job in the plugin scope.
  if ("downloadFile".equals(call.a)) {
    DownloadFileJob task = new DownloadFileJob(this, call, result, null);
    K5_2.f(this.scope, null, task, 3);
  } else {
    ((H3.a_2) result).b();
  }
}

  // Returns false when a permission request was started and the download must wait for its result.
  public static final boolean requestPermission(MsDownloaderPlugin plugin, n_2 call, p_2 result) {
    // Starts as true, so a missing activity or permissions that are already granted let the
    // download go ahead.
    boolean granted = true;

    try {
      Activity activity = plugin.activity;

      if (activity != null) {
        int sdkInt = Build.VERSION.SDK_INT;
        String[] permissions;
        // API 33 and up needs media and notification permissions, API 30 to 32 needs read storage
        // only, and API 29 and below also needs write storage.
        if (sdkInt >= 33) {
          permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.POST_NOTIFICATIONS"};
        } else if (sdkInt > 29) {
          permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
          permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        ArrayList permissionsToRequest = new ArrayList<>();

        for (int index = 0; index < permissions.length; ++index) {
          String permission = permissions[index];
          // A nonzero result means the permission is not yet granted.
          if (d0.g_2.a(activity, permission) != 0) {
            permissionsToRequest.add(permission);
          }
        }

        if (!permissionsToRequest.isEmpty()) {
          // The call and result are kept so onRequestPermissionsResult can start the download
          // later.
          plugin.pendingCall = call;
          plugin.pendingResult = result;
          // Request code 1001 must match the code checked in onRequestPermissionsResult.
          c0.g_2.e(activity, permissions, 1001);
          granted = false;
        }
      }
    } catch (Exception ex) {
      // Errors are reported to the caller under the code "requestPermission".
      String message = ex.getMessage();
      ((H3.a_2) result).a(null, "requestPermission", message);
    }

    return granted;
  }

  @Override
  public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only this plugin's request code is handled. Other codes return false so other listeners can
    // claim them.
    if (requestCode == 1001) {
      ArrayList permanentlyDenied = new ArrayList<>();
      ArrayList deniedWithRationale = new ArrayList<>();
      ArrayList granted = new ArrayList<>();
      for (int index = 0; index < grantResults.length; index++) {
        // -1 means the permission was denied.
        if (grantResults[index] == -1) {
          Activity currentActivity = activity;
          // c0.g_2.f splits denied permissions into two lists, and a non-empty list in either one
          // blocks the download.
          if (c0.g_2.f(currentActivity, permissions[index])) {
            deniedWithRationale.add(permissions[index]);
          } else {
            permanentlyDenied.add(permissions[index]);
          }
        } else {
          granted.add(permissions[index]);
        }
      }
      n_2 call = pendingCall;
      p_2 result = pendingResult;
      // The stored call resumes only when nothing was denied. An empty grantResults array also
      // counts as fully granted.
      if (permanentlyDenied.isEmpty() && deniedWithRationale.isEmpty() && call != null && result != null) {
        DownloadFileJob task = new DownloadFileJob(this, call, result, null);
        K5_2.f(this.scope, null, task, 3);
        return true;
      }
    }
   return false;
  }
}

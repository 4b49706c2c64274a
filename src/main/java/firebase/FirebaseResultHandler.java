/*
 * Reports a finished task back over a Flutter method channel, choosing the report by callbackType.
 * Type 0 sends a null success whether or not the task succeeded. Type 2 turns remote config
 * failures into an error whose details map holds a code and message. Type 1 and every other value
 * send the task's result, or an error carrying the exception message.
 */
package firebase;

import java.util.HashMap;

import io.flutter.plugin.common.MethodChannel;

import registry.Registry;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Forwards the outcome of a task to a method call result; the callback type selects how errors
 * are reported.
 */
public final class FirebaseResultHandler implements OnCompleteListener {
  public final MethodChannel.Result result;
  public final int callbackType;

  public FirebaseResultHandler(MethodChannel.Result result, int callbackType) {
    this.callbackType = callbackType;
    this.result = result;
  }

  /**
   * Boxes the code and sends it as a success value; onComplete never calls it.
   */
  public void sendResult(int code) {
    result.success(Integer.valueOf(code));
  }

  @Override
  public void onComplete(Task task) {
    switch (callbackType) {
      case 0:
        // The caller learns only that the task finished, not whether it succeeded.
        result.success(null);
        break;
      case 1:
        if (task.isSuccessful()) {
          result.success(task.getResult());
        } else {
          Throwable exception = task.getException();
          // When the task reports no exception, a fixed text is used so the error still has a
          // message.
          String message = exception != null ? exception.getMessage() : "An unknown error occurred";
          result.error("firebase_crashlytics", message, null);
        }
        break;
      case 2:
        if (task.isSuccessful()) {
          result.success(task.getResult());
        } else {
          Throwable exception2 = task.getException();
          HashMap hashMap = new HashMap();
          // The checks run in this order, and the first matching type sets both code and message.
          if (exception2 instanceof FirebaseRemoteConfigFetchThrottledException) {
            hashMap.put("code", "throttled");
            hashMap.put("message", "frequency of requests exceeds throttled limits");
          } else if (exception2 instanceof FirebaseRemoteConfigClientException) {
            hashMap.put("code", "internal");
            hashMap.put("message", "internal remote config fetch error");
          } else if (exception2 instanceof FirebaseRemoteConfigServerException) {
            hashMap.put("code", "remote-config-server-error");
            hashMap.put("message", exception2.getMessage());
            Throwable cause = exception2.getCause();
            if (cause != null) {
              String message2 = cause.getMessage();
              if (message2 != null) {
                // A server error whose cause message contains Forbidden keeps the server's own
                // message but has its code replaced with forbidden.
                if (message2.contains("Forbidden")) {
                  hashMap.put("code", "forbidden");
                }
              }
            }
          } else {
            hashMap.put("code", "unknown");
            hashMap.put("message", "unknown remote config error");
          }
          // The top-level message is the raw exception message and may be null; for example, a
          // throttled fetch still sends code throttled in the map.
          String message3 = exception2 != null ? exception2.getMessage() : null;
          result.error("firebase_remote_config", message3, hashMap);
        }
        break;
      default:
        HashMap registryEntries = Registry.entries;
        if (task.isSuccessful()) {
          result.success(task.getResult());
        } else {
          Throwable exception3 = task.getException();
          String message4 = exception3 != null ? exception3.getMessage() : "An unknown error occurred";
          result.error("firebase_crashlytics", message4, null);
        }
        break;
    }
  }
}

package firebase;

import java.util.HashMap;

import messaging.MethodResult;

import registry.Registry;

import remoteconfig.InternalFetchException;
import remoteconfig.ServerException;
import remoteconfig.ThrottledException;

import reply.ChannelReply;

import tasks.CaptureCallback;
import tasks.OnCompleteListener;

/**
 * Forwards the outcome of a task to a method call result; the callback type selects how errors
 * are reported.
 */
public final class FirebaseResultHandler implements OnCompleteListener {
  public final MethodResult result;
  public final int callbackType;

  public FirebaseResultHandler(MethodResult result, int cbType) {
    this.callbackType = cbType;
    this.result = result;
  }

  /**
   * Replies with the code boxed as an Integer success value, whatever the task state.
   */
  public void sendResult(int code) {
    ((ChannelReply) result).success(Integer.valueOf(code));
  }

  @Override
  public void onComplete(CaptureCallback task) {
    // The callback type picks the error format: 0 ignores the outcome, 2 reports remote config
    // errors, and every other type reports crashlytics errors.
    switch (callbackType) {
      case 0:
        ((ChannelReply) result).success(null);
        break;
      case 1:
        if (task.isSuccessful()) {
          Object constantsMap = task.getResult();
          ((ChannelReply) result).success(constantsMap);
        } else {
          Throwable exception = task.getException();
          // Falls back to a fixed text when the task has no exception.
          String message = exception != null ? exception.getMessage() : "An unknown error occurred";
          ((ChannelReply) result).error(null, "firebase_crashlytics", message);
        }
        break;
      case 2:
        if (task.isSuccessful()) {
          Object constantsMap2 = task.getResult();
          ((ChannelReply) result).success(constantsMap2);
        } else {
          Throwable exception2 = task.getException();
          HashMap hashMap = new HashMap();
          if (exception2 instanceof ThrottledException) {
            hashMap.put("code", "throttled");
            hashMap.put("message", "frequency of requests exceeds throttled limits");
          } else if (exception2 instanceof InternalFetchException) {
            hashMap.put("code", "internal");
            hashMap.put("message", "internal remote config fetch error");
          } else if (exception2 instanceof ServerException) {
            hashMap.put("code", "remote-config-server-error");
            hashMap.put("message", exception2.getMessage());
            Throwable cause = exception2.getCause();
            if (cause != null) {
              String message2 = cause.getMessage();
              if (message2 != null) {
                // Only the code changes to "forbidden"; the message stays the server exception's
                // own.
                if (message2.contains("Forbidden")) {
                  hashMap.put("code", "forbidden");
                }
              }
            }
          } else {
            // Any other exception type, including a null exception, is reported as unknown.
            hashMap.put("code", "unknown");
            hashMap.put("message", "unknown remote config error");
          }
          // Unlike the crashlytics branches, this passes null when there is no exception.
          String message3 = exception2 != null ? exception2.getMessage() : null;
          ((ChannelReply) result).error(hashMap, "firebase_remote_config", message3);
        }
        break;
      default:
        HashMap registryEntries = Registry.entries;
        if (task.isSuccessful()) {
          Object constantsMap3 = task.getResult();
          ((ChannelReply) result).success(constantsMap3);
        } else {
          Throwable exception3 = task.getException();
          String message4 = exception3 != null ? exception3.getMessage() : "An unknown error occurred";
          ((ChannelReply) result).error(null, "firebase_crashlytics", message4);
        }
        break;
    }
  }
}

/*
 * Feeds already-finished Tasks to FirebaseResultHandler, using a MethodChannel.Result that writes
 * each reply as text, and compares that text. The expected replies show each callback type's rule.
 * Type 0 answers success with null even for a failed task. Types 1 and 3 pass a failure on with
 * the code firebase_crashlytics. Type 2 passes a result on, and for a failure gives the code
 * firebase_remote_config with details chosen by the kind of exception.
 */
package firebase;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseResultHandlerTest {
    /** The reply that the handler gives for a finished task, as text. */
    private static String reply(int callbackType, Task task) {
        // The handler is built with the callback type under test and onComplete is called at once.
        // Tasks.forResult and Tasks.forException are already complete, so out holds the reply when
        // the call returns.
        StringBuilder out = new StringBuilder();
        new FirebaseResultHandler(new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                out.append("success ").append(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                // An error is written as code, message and details with single spaces between
                // them. Null details print as "null".
                out.append("error ").append(code).append(' ').append(message).append(' ').append(details);
            }

            @Override
            public void notImplemented() {
                out.append("notImplemented");
            }
        }, callbackType).onComplete(task);
        return out.toString();
    }

    @Test
    public void answersTheResultByCallbackType() {
        Task failed = Tasks.forException(new IllegalStateException("boom"));
        assertEquals("success null", reply(0, failed));
        assertEquals("success {a=1}", reply(1, Tasks.forResult(java.util.Collections.singletonMap("a", 1))));
        // For types 1 and 3 the exception's message becomes the error message, and no details are
        // given.
        assertEquals("error firebase_crashlytics boom null", reply(1, failed));
        assertEquals("error firebase_crashlytics boom null", reply(3, failed));
        assertEquals("success ok", reply(2, Tasks.forResult("ok")));
    }

    @Test
    public void remoteConfigFailuresAreToldApart() {
        // A throttled fetch gives code "throttled" with a fixed message. The exception's own
        // message, "slow", becomes the error message.
        assertEquals("error firebase_remote_config slow {code=throttled, message=frequency of requests exceeds throttled limits}",
                sorted(reply(2, Tasks.forException(new FirebaseRemoteConfigFetchThrottledException("slow", null)))));
        // A client exception gives code "internal" with a fixed message.
        assertEquals("error firebase_remote_config bad {code=internal, message=internal remote config fetch error}",
                sorted(reply(2, Tasks.forException(new FirebaseRemoteConfigClientException("bad", null)))));
        // A server exception whose cause reads "Bad Gateway" gives remote-config-server-error,
        // with the exception's message repeated in the details.
        assertEquals("error firebase_remote_config down {code=remote-config-server-error, message=down}",
                sorted(reply(2, Tasks.forException(new FirebaseRemoteConfigServerException("down", new Exception("Bad Gateway"))))));
        // The same server exception with the cause "403 Forbidden" gives code "forbidden" instead.
        assertEquals("error firebase_remote_config down {code=forbidden, message=down}",
                sorted(reply(2, Tasks.forException(new FirebaseRemoteConfigServerException("down", new Exception("403 Forbidden"))))));
        // Any other exception gives code "unknown" with a fixed message.
        assertEquals("error firebase_remote_config other {code=unknown, message=unknown remote config error}",
                sorted(reply(2, Tasks.forException(new IllegalStateException("other")))));
    }

    /** The details map printed with its keys in order, so HashMap's order doesn't matter. */
    private static String sorted(String reply) {
        // Takes the text from the first '{' up to the last character, splits it on ", ", sorts the
        // pieces and rejoins them. For example, "error a b {message=m, code=c}" becomes "error a b
        // {code=c, message=m}". A value that itself contains ", " would be split into two pieces.
        int brace = reply.indexOf('{');
        String[] parts = reply.substring(brace + 1, reply.length() - 1).split(", ");
        java.util.Arrays.sort(parts);
        return reply.substring(0, brace) + "{" + String.join(", ", parts) + "}";
    }
}

// Stand-in for a piece of a Flutter plugin's channel glue merged into camera.callbacks.DispatchRunnable
// (kinds 3 to 7, 10, 11), under the name that it uses.
package dispatch;

public class Request {
    public final Object body;

    public Request(Object body) {
        this.body = body;
    }
}

// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package setup;

public class Result {
    public final String name;

    public Result(String name) {
        this.name = name;
    }
}

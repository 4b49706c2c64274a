// Stand-in for a piece of the Flutter embedding's loader (FlutterLoader) merged into
// camera.callbacks.TaskRunnable, under the name that it uses.
package host;

public class ServiceHost {
}

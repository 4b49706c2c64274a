// Stand-in for an unidentified startup gate merged into app.runtime.DispatchRunnable (default kind):
// it proceeds once its target is set and its surface, layout and start flags are all true.
package gating;

public class StartupGate {
    public Object target;
    public boolean surfaceReady;
    public boolean layoutReady;
    public boolean started;
    public boolean proceeded;

    public void proceed() {
        proceeded = true;
    }
}

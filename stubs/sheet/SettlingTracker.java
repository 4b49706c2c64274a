// Stand-in for the piece of Material Components' bottom sheet merged into
// app.runtime.DispatchRunnable (kind 3), under the names that it uses.
package sheet;

public class SettlingTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;

    /**
     * Only records the state and the flag here; Material's tracker also posts a runnable on the
     * sheet's view that keeps it settling, unless one is already posted.
     */
    public void continueSettlingTo(int state) {
        targetState = state;
        posted = true;
    }
}
